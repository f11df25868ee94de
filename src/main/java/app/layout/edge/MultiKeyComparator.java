/*
 * Orders edges lexicographically by kind, then depth, then the group of the source node, then
 * flag, then rank. Each array is indexed by edge index except groups, which is indexed by node
 * index.
 */
package app.layout.edge;

import app.base.Edge;
import java.util.Comparator;

final class MultiKeyComparator implements Comparator {
   final byte[] kinds;
   final int[] depths;
   final int[] ranks;
   final byte[] flags;
   final int[] groups;

   MultiKeyComparator(int[] groups, byte[] kinds, int[] depths, byte[] flags, int[] ranks) {
      this.groups = groups;
      this.kinds = kinds;
      this.flags = flags;
      this.depths = depths;
      this.ranks = ranks;
   }

   public int compare(Object first, Object second) {
      Edge firstEdge = (Edge)first;
      Edge secondEdge = (Edge)second;
      int firstIndex = firstEdge.getIndex();
      int secondIndex = secondEdge.getIndex();
      int order = Integer.compare(this.kinds[firstIndex], this.kinds[secondIndex]);
      if (order != 0) {
         return order;
      } else {
         int firstKey = this.depths[firstIndex];
         int secondKey = this.depths[secondIndex];
         // positive values come first and are compared among themselves
         if (firstKey > 0) {
            if (secondKey > 0) {
               return Integer.compare(firstKey, secondKey);
            }

            return -1;
         } else if (secondKey > 0) {
            return 1;
         }

         // Reached only when kinds match and both depths are non-positive; e.g. depths 0 and -3
         // tie here and fall through to the source groups.
         order = Integer.compare(this.groups[firstEdge.getSource().getIndex()], this.groups[secondEdge.getSource().getIndex()]);
         if (order != 0) {
            return order;
         }

         order = Integer.compare(this.flags[firstIndex], this.flags[secondIndex]);
         if (order != 0) {
            return order;
         }

         // Ranks follow the depth rule: positive ranks go first in ascending order, and two
         // non-positive ranks tie, leaving the pair equal.
         firstKey = this.ranks[firstIndex];
         secondKey = this.ranks[secondIndex];
         if (firstKey > 0) {
            if (secondKey > 0) {
               return Integer.compare(firstKey, secondKey);
            }

            return -1;
         } else if (secondKey > 0) {
            return 1;
         } else {
            return 0;
         }
      }
   }
}
