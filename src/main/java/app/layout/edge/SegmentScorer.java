/*
 * Places the layers of a span table into a target layer list at some layer offset. score prices
 * each offset with evaluate, which only simulates, and then apply adds the nodes and updates
 * spans, gaps, extent and totalCost. These fields persist across calls, so each placement is
 * priced on top of earlier ones. result reports extent as width and totalCost as height.
 */
package app.layout.edge;

import app.base.Item;
import app.base.ItemLink;
import app.geom.LabelSize;

class SegmentScorer {
   private final SpanContext context;
   private double extent;
   private double totalCost;
   /**
    * Per target layer: the sum of gapOf over its nodes, plus 30 for each node after the first; the
    * extent is the largest entry.
    */
   private double[] spans;
   /**
    * Per target layer: the largest spanOf among its nodes; every raise is also added to totalCost.
    */
   private double[] gaps;
   /**
    * Counts layers created by apply over all calls; only the first created layer is added free,
    * and each later one costs 30.
    */
   private int index;

   public SegmentScorer(SpanContext var1) {
      this.context = var1;
      this.spans = new double[SpanContext.layering(var1).getLayerCount()];
      this.gaps = new double[SpanContext.layering(var1).getLayerCount()];
   }

   public LabelSize result() {
      return new LabelSize(this.extent, this.totalCost);
   }

   // Tries every offset and applies the one with the best width/height ratio.
   public void score(SpanTable var1, LayerList var2) {
      boolean var8 = HierarchicLayouter.DEBUG;
      LayerList var3 = var1.getLayers();
      if (var3.size() == 0) {
         return;
      }

      int var6;
      if (var2.size() == 0) {
         this.apply(var3, var2, 0);
         if (!var8) {
            return;
         }
      }

      double[][] var5 = var1.getSpans();
      int var4 = 0;
      double var9 = 0.0D;
      var6 = 0;

      while(true) {
         if (var6 <= var2.size()) {
            LabelSize var7 = this.evaluate(var5, var2, var6);
            if (var8) {
               break;
            }

            // An offset that changes neither extent nor cost is taken at once. Otherwise offset 0
            // seeds the best ratio, and later offsets replace it only when SpanContext.isBetter
            // says so.
            if (var7.width != this.extent || var7.height != this.totalCost) {
               double var11 = var7.width / var7.height;
               if (var6 == 0 || SpanContext.isBetter(this.context, var11, var9)) {
                  var4 = var6;
                  var9 = var11;
               }

               ++var6;
               if (!var8) {
                  continue;
               }
            }

            var4 = var6;
         }

         this.apply(var3, var2, var4);
         break;
      }

   }

   private LabelSize evaluate(double[][] var1, LayerList var2, int var3) {
      boolean var7 = HierarchicLayouter.DEBUG;
      double var4 = this.totalCost;
      double var6 = this.extent;
      int var8 = var2.size();
      int var9 = 0;

      label107:
      while(var9 < var1.length) {
         // Target layers still missing at this offset each add 30 to the cost, except the very
         // first layer of an empty list.
         int var10 = var9 + var3;

         while(true) {
            int var11;
            double var12;
            if (var8 <= var10) {
               var11 = var8;
               if (!var7) {
                  if (var11 > 0) {
                     var4 += 30.0D;
                  }

                  ++var8;
                  if (!var7) {
                     continue;
                  }

                  var12 = this.gaps[var10];
                  var11 = var12 > 0.0D ? 1 : (var12 == 0.0D ? 0 : -1);
               }
            } else {
               var12 = this.gaps[var10];
               var11 = var12 > 0.0D ? 1 : (var12 == 0.0D ? 0 : -1);
            }

            // A layer with zero gap and zero span counts as empty and gets no 30 padding; e.g.
            // span 50, a row value of 20 in column 1 and a non-empty layer give 100.
            boolean var16 = var11 == 0 && this.spans[var10] == 0.0D;
            var6 = Math.max(var6, this.spans[var10] + var1[var9][1] + (var16 ? 0.0D : 30.0D));
            // Only the part of the row's column 0 value above the layer's current gap adds cost:
            // 40 against 25 adds 15.
            double var14 = var1[var9][0] - this.gaps[var10];
            if (var14 > 0.0D) {
               var4 += var14;
            }

            ++var9;
            if (var7) {
               break;
            }

            continue label107;
         }

         break;
      }

      return new LabelSize(var6, var4);
   }

   private void apply(LayerList var1, LayerList var2, int var3) {
      boolean var11 = HierarchicLayouter.DEBUG;
      int var5 = 0;

      label97:
      while(true) {
         int var10 = var5;

         label96:
         while(var10 < var1.size()) {
            PathNode var13 = var1.get(var5);
            int var6 = var5 + var3;

            while(true) {
               if (var2.size() <= var6) {
                  // Missing target layers are appended with the kind of the source layer being
                  // placed.
                  var2.add(var13.getKind(), var2.size());
                  var10 = this.index;
                  if (var11) {
                     break;
                  }

                  if (var10 > 0) {
                     this.totalCost += 30.0D;
                  }

                  ++this.index;
                  if (!var11) {
                     continue;
                  }
               }

               PathNode var14 = var2.get(var6);
               double var7 = 0.0D;
               ItemLink var4 = var13.getEdges().getFirst();

               while(var4 != null) {
                  Item var15 = (Item)var4.getItem();
                  var7 = Math.max(var7, SpanContext.spanOf(this.context, var15));
                  var10 = var14.getEdges().isEmpty() ? 1 : 0;
                  if (var11) {
                     continue label96;
                  }

                  // var10 is recomputed for each node, so the 30 spacing is added before every
                  // node except one entering an empty layer.
                  if (var10 == 0) {
                     this.spans[var6] += 30.0D;
                  }

                  this.spans[var6] += SpanContext.gapOf(this.context, var15);
                  var14.addNode(var15);
                  var4 = var4.getNext();
                  if (var11) {
                     break;
                  }
               }

               double var16 = var7 - this.gaps[var6];
               if (var16 > 0.0D) {
                  this.gaps[var6] += var16;
                  this.totalCost += var16;
               }

               this.extent = Math.max(this.extent, this.spans[var6]);
               ++var5;
               if (var11) {
                  return;
               }

               continue label97;
            }
         }

         return;
      }
   }
}
