package app.layout.edge;

import app.base.Edge;
import app.util.Ordering;
import java.util.Comparator;

final class MultiKeyComparator implements Comparator {
   final byte[] kinds;
   final int[] depths;
   final int[] ranks;
   final byte[] flags;
   final int[] groups;

   MultiKeyComparator(int[] var1, byte[] var2, int[] var3, byte[] var4, int[] var5) {
      this.groups = var1;
      this.kinds = var2;
      this.flags = var4;
      this.depths = var3;
      this.ranks = var5;
   }

   /**
    * Key order: kind, then depth, then the group of the source node, then flag, then rank.
    */
   public int compare(Object var1, Object var2) {
      Edge var3 = (Edge)var1;
      Edge var4 = (Edge)var2;
      int var8 = var3.getIndex();
      int var9 = var4.getIndex();
      int var5 = Ordering.compare(this.kinds[var8], this.kinds[var9]);
      if (var5 != 0) {
         return var5;
      } else {
         int var6 = this.depths[var8];
         int var7 = this.depths[var9];
         // positive values come first and are compared among themselves
         if (var6 > 0) {
            if (var7 > 0) {
               return Ordering.compare(var6, var7);
            }

            return -1;
         } else if (var7 > 0) {
            return 1;
         }

         // groups is indexed by source node index; the other arrays are indexed by edge index.
         var5 = Ordering.compare(this.groups[var3.getSource().getIndex()], this.groups[var4.getSource().getIndex()]);
         if (var5 != 0) {
            return var5;
         }

         var5 = Ordering.compare(this.flags[var8], this.flags[var9]);
         if (var5 != 0) {
            return var5;
         }

         var6 = this.ranks[var8];
         var7 = this.ranks[var9];
         // Ranks follow the same rule as depths. When neither is positive the edges compare equal,
         // so callers needing a strict order must break ties themselves.
         if (var6 > 0) {
            if (var7 > 0) {
               return Ordering.compare(var6, var7);
            }

            return -1;
         } else if (var7 > 0) {
            return 1;
         } else {
            return 0;
         }
      }
   }
}
