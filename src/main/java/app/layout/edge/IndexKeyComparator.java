package app.layout.edge;

import app.base.Edge;
import app.util.Keyed;
import app.util.Ordering;
import java.util.Comparator;

final class IndexKeyComparator implements Comparator, Keyed {
   final int[] keys;

   IndexKeyComparator(int[] var1) {
      this.keys = var1;
   }

   public int compare(Object var1, Object var2) {
      int var3 = this.keys[((Edge)var1).getIndex()];
      int var4 = this.keys[((Edge)var2).getIndex()];
      // Non-positive keys all compare equal and sort before positive ones; positive keys sort
      // ascending.
      return var3 <= 0 ? (var4 <= 0 ? 0 : -1) : (var4 <= 0 ? 1 : Ordering.compare(var3, var4));
   }
}
