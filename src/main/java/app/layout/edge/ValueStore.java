package app.layout.edge;

import app.base.DataMap;
import app.base.DataProvider;

/**
 * The maps behind ValueSlots: one that ints are read from and one they are written to. Either
 * may be null.
 */
class ValueStore {
   private final DataProvider readMap;
   private final DataMap writeMap;

   ValueStore(DataProvider readMap, DataMap writeMap) {
      this.readMap = readMap;
      this.writeMap = writeMap;
   }

   static DataProvider readMap(ValueStore var0) {
      return var0.readMap;
   }

   static DataMap writeMap(ValueStore var0) {
      return var0.writeMap;
   }
}
