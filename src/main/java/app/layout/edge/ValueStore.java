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

   static DataProvider readMap(ValueStore store) {
      return store.readMap;
   }

   static DataMap writeMap(ValueStore store) {
      return store.writeMap;
   }
}
