package app.layout.edge;

import app.base.Edge;
import app.util.Keyed;
import app.util.Ordering;
import java.util.Comparator;

final class ByteKeyComparator implements Comparator, Keyed {
   final byte[] keys;

   ByteKeyComparator(byte[] var1) {
      this.keys = var1;
   }

   public int compare(Object var1, Object var2) {
      byte var3 = this.keys[((Edge)var1).getIndex()];
      byte var4 = this.keys[((Edge)var2).getIndex()];
      // A key of -2 on either edge makes the pair compare equal, whatever the other key is.
      return var3 != -2 && var4 != -2 ? Ordering.compare(var3, var4) : 0;
   }
}
