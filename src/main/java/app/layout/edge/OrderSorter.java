/*
 * Renumbers the node groups met in a layer list, then reorders each layer so that its nodes follow
 * their group numbers. buildOrder must run first: it collects the groups, sorts them and gives
 * equal groups one dense index, and only then does assignOrder do anything. assignOrder keeps a
 * per-node key array and leaves layers whose grouped nodes already ascend untouched. Other layers
 * are sorted by those keys, and the nodes are written back into their links.
 */
package app.layout.edge;

import app.base.Item;
import app.base.ItemCursor;
import app.base.ItemLink;
import app.layout.LayoutGraph;
import app.util.Ordering;
import java.util.ArrayList;
import java.util.List;

class OrderSorter {
   /**
    * One group per dense index, so itemAt(i) returns the group that was given index i; null until
    * buildOrder finds a group.
    */
   private NodeGroup[] orderedNodes;
   /**
    * Set by buildOrder once at least one group exists.
    */
   private boolean ready;

   public OrderSorter() {
      this.ready = false;
      this.orderedNodes = null;
   }

   public void assignOrder(LayoutGraph var1, LayerList var2, LayoutInfoProvider var3) {
      boolean var14 = HierarchicLayouter.DEBUG;
      if (!this.ready) {
         return;
      }

      // Per-node key: the group's dense index, or -1 for a node without a group. This array is
      // shared with the comparator built next.
      int[] var4 = new int[var1.getNodeCount()];
      NodeIdComparator var5 = new NodeIdComparator(this, var4);
      ItemCursor var9 = var1.nodeCursor();

      while(var9.hasNext()) {
         Item var10 = var9.current();
         NodeInfo var11 = var3.getNodeInfo(var10);
         NodeGroup var12 = var11.getGroup();
         var4[var10.getIndex()] = var12 == null ? -1 : var12.getIndex();
         var9.advance();
         if (var14) {
            break;
         }
      }

      Item[] var15 = null;
      int var6 = 0;

      while(var6 < var2.size()) {
         PathNode var16 = var2.get(var6);
         // var7 stays 1 while the keys of grouped nodes never drop; ungrouped (-1) nodes are
         // skipped, so [0, -1, 1] counts as ordered and [1, 0] does not.
         int var7 = 1;
         int var17 = -1;
         ItemLink var8 = var16.getEdges().getFirst();
         int var18;

         // checks whether the group indices along the layer are already ascending
         while(true) {
            label131: {
               if (var8 != null) {
                  int var13 = ((Item)var8.getItem()).getIndex();
                  var18 = var4[var13];
                  if (var14) {
                     break;
                  }

                  if (var18 >= 0) {
                     if (var4[var13] < var17) {
                        var7 = 0;
                        if (!var14) {
                           break label131;
                        }
                     }

                     var17 = var4[var13];
                  }

                  var8 = var8.getNext();
                  if (!var14) {
                     continue;
                  }
               }
            }

            var18 = var7;
            break;
         }

         label145: {
            if (var18 == 0) {
               int var19 = -1;
               // Scratch buffer reused across layers and replaced only when a layer has more nodes
               // than it holds.
               if (var15 == null || var15.length < var16.getEdges().size()) {
                  var15 = new Item[var16.getEdges().size()];
               }

               int var20 = 0;
               ItemLink var21 = var16.getEdges().getFirst();
               int var22;

               while(true) {
                  if (var21 != null) {
                     Item var23 = (Item)var21.getItem();
                     int var24 = var23.getIndex();
                     int var25 = var4[var24];
                     NodeInfo var26 = var3.getNodeInfo(var23);
                     var22 = var25;
                     if (var14) {
                        break;
                     }

                     label117: {
                        // An ungrouped node takes the running key, so it sorts with the grouped
                        // nodes before it. A kind 12 node resets the running key to its own key,
                        // and any other grouped node raises it to the maximum. Example without
                        // kind 12: keys [2, -1, 0, -1] become [2, 2, 0, 2].
                        if (var22 < 0) {
                           var4[var24] = var19;
                           if (!var14) {
                              break label117;
                           }
                        }

                        if (var26.getKind() == 12) {
                           var19 = var25;
                           if (var14) {
                              var19 = Math.max(var19, var25);
                           }
                        } else {
                           var19 = Math.max(var19, var25);
                        }
                     }

                     var15[var20] = var23;
                     var21 = var21.getNext();
                     ++var20;
                     if (!var14) {
                        continue;
                     }
                  }

                  // Sorts only the filled prefix of the buffer, which may be longer than this
                  // layer.
                  Ordering.sort(var15, 0, var20, var5);
                  var22 = 0;
                  break;
               }

               int var27 = var22;
               ItemLink var28 = var16.getEdges().getFirst();

               while(var28 != null) {
                  // Writes the sorted nodes back into the existing links in order, so the list
                  // keeps its length and its link objects.
                  var28.setItem(var15[var27]);
                  var28 = var28.getNext();
                  ++var27;
                  if (var14) {
                     break label145;
                  }

                  if (var14) {
                     break;
                  }
               }

               // The reordered list is passed back as the layer's bounds.
               var16.setBounds(var16.getEdges());
            }

            ++var6;
         }

         if (var14) {
            return;
         }
      }

   }

   public void buildOrder(LayoutGraph var1, LayerList var2, LayoutInfoProvider var3) {
      boolean var11 = HierarchicLayouter.DEBUG;
      ArrayList var5 = new ArrayList();
      int var4 = 0;

      while(var4 < var2.size()) {
         PathNode var12 = var2.get(var4);
         if (var11) {
            return;
         }

         ItemLink var6 = var12.getEdges().getFirst();

         while(true) {
            if (var6 != null) {
               Item var7 = (Item)var6.getItem();
               NodeInfo var8 = var3.getNodeInfo(var7);
               NodeGroup var9 = var8.getGroup();
               if (var11) {
                  break;
               }

               if (var9 != null) {
                  var5.add(var9);
               }

               var6 = var6.getNext();
               if (!var11) {
                  continue;
               }
            }

            ++var4;
            break;
         }

         if (var11) {
            break;
         }
      }

      if (var5.size() > 0) {
         NodeGroup[] var15 = new NodeGroup[var5.size()];
         this.ready = true;
         // The dense numbering below expects this list sorted ascending by compareTo, because it
         // only checks whether each group is greater than the one before it.
         Ordering.sort((List)var5, null);
         int var14 = 0;
         NodeGroup var16 = (NodeGroup)var5.get(0);
         var15[var14] = var16;
         var16.setIndex(var14);
         int var13 = 1;

         // equal groups share one index, distinct ones get the next index
         while(true) {
            if (var13 < var5.size()) {
               NodeGroup var17 = (NodeGroup)var5.get(var13);
               if (var11) {
                  break;
               }

               // Example: sorted groups A, A, B get indices 0, 0, 1, and orderedNodes becomes [A,
               // B].
               if (var17.compareTo(var16) > 0) {
                  ++var14;
                  var15[var14] = var17;
               }

               var17.setIndex(var14);
               var16 = var17;
               ++var13;
               if (!var11) {
                  continue;
               }
            }

            this.orderedNodes = new NodeGroup[var14 + 1];
            break;
         }

         System.arraycopy(var15, 0, this.orderedNodes, 0, this.orderedNodes.length);
      }

   }

   /**
    * Returns null for any index outside 0..length-1, or before buildOrder has found a group.
    */
   NodeGroup itemAt(int var1) {
      return this.orderedNodes != null && var1 >= 0 && var1 < this.orderedNodes.length ? this.orderedNodes[var1] : null;
   }
}
