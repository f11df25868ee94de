/*
 * Orders edges by their targets, except that an edge whose target has a negative flag stands in
 * for its linked edge (the next one, or else the previous) and is placed by that edge's source.
 * The secondary comparator ranks items in every branch. Tertiary and quaternary settle ties
 * between linked edges, while the side comparator, the tie-breaker and the edge index settle ties
 * between ordinary edges.
 */
package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import app.util.Keyed;
import java.util.Comparator;

final class EdgeOrderComparator implements Comparator, Keyed {
   /**
    * Indexed by item index; a negative entry marks a target whose edge is compared through its
    * neighbouring edge.
    */
   private final int[] flags;
   private final Comparator primary;
   private final Comparator secondary;
   private final Comparator tertiary;
   private final Comparator quaternary;
   private final Comparator sideComparator;
   /**
    * Swappable via setTieBreaker; it is consulted only after the target rank and the side
    * comparator tie.
    */
   private Comparator tieBreaker;

   EdgeOrderComparator(int[] var1, Comparator var2, Comparator var3, Comparator var4, Comparator var5, Comparator var6, Comparator var7) {
      this.flags = var1;
      this.primary = var2;
      this.secondary = var3;
      this.tertiary = var4;
      this.quaternary = var5;
      this.tieBreaker = var7;
      this.sideComparator = var6;
   }

   Comparator getTieBreaker() {
      return this.tieBreaker;
   }

   void setTieBreaker(Comparator var1) {
      this.tieBreaker = var1;
   }

   public int compare(Object var1, Object var2) {
      Edge var15 = (Edge)var1;
      Edge var12 = (Edge)var2;
      Item var5 = var15.getSource();
      Item var6 = var12.getSource();
      Item var3 = var15.getTarget();
      Item var4 = var12.getTarget();
      Item var7;
      int var9;
      int var10;
      int var11;
      if (this.flags[var3.getIndex()] < 0) {
         Edge var8;
         if (var15.getNextEdge() == null) {
            var8 = var15.getPrevEdge();
         } else {
            var8 = var15.getNextEdge();
         }

         var7 = var8.getSource();
         if (this.flags[var4.getIndex()] < 0) {
            if (var12.getNextEdge() == null) {
               var12 = var12.getPrevEdge();
            } else {
               var12 = var12.getNextEdge();
            }

            Item var17 = var12.getSource();
            // Each edge's own source is ranked against its linked source; if the two edges fall on
            // opposite sides of their links, that alone decides, e.g. -1 for the first and +1 for
            // the second returns 1.
            var10 = this.secondary.compare(var5, var7);
            var11 = this.secondary.compare(var6, var17);
            if (var10 < 0) {
               if (var11 > 0) {
                  return 1;
               }
            } else if (var11 < 0) {
               return -1;
            }

            // Otherwise the linked sources decide in reverse argument order, then the linked edges
            // themselves. The last resort is target index order multiplied by the first edge's
            // source-to-link result, so it flips when that is negative and becomes 0 when it is
            // zero.
            var9 = this.secondary.compare(var17, var7);
            if (var9 == 0) {
               int var13 = this.tertiary.compare(var12, var8);
               if (var13 == 0) {
                  int var14 = this.quaternary.compare(var12, var8);
                  if (var14 == 0) {
                     return Integer.compare(var3.getIndex(), var4.getIndex()) * var10;
                  } else {
                     return var14;
                  }
               } else {
                  return var13;
               }
            }

            return var9;
         } else {
            // With only one flagged target, the result compares that edge's source with its linked
            // source and ignores the other edge entirely.
            return this.secondary.compare(var7, var5);
         }
      } else if (this.flags[var4.getIndex()] < 0) {
         if (var12.getNextEdge() == null) {
            var7 = var12.getPrevEdge().getSource();
         } else {
            var7 = var12.getNextEdge().getSource();
         }

         return this.secondary.compare(var6, var7);
      } else {
         var9 = this.secondary.compare(var3, var4);
         if (var9 == 0) {
            var10 = this.sideComparator.compare(var15, var12);
            if (var10 == 0) {
               var11 = this.tieBreaker.compare(var15, var12);
               if (var11 == 0) {
                  return Integer.compare(var15.getIndex(), var12.getIndex());
               } else {
                  return var11;
               }
            } else {
               return var10;
            }
         } else {
            return var9;
         }
      }
   }
}
