package app.layout.edge;

import app.base.Item;
import app.geom.Segment;
import app.layout.LabelMargins;
import app.layout.LayoutGraph;
import app.layout.NodeRect;

/**
 * Computes the separation for an upper item var4 above a lower item var5 from their boxes, outline
 * ranges and spacing.
 */
class SeparationCalculator implements LayoutStrategy {
   private boolean flip;

   public SeparationCalculator() {
   }

   public boolean getFlip() {
      return this.flip;
   }

   public void setFlip(boolean var1) {
      this.flip = var1;
   }

   public double costOf(LayoutGraph var1, PathNode var2, LayoutInfoProvider var3, Item var4, Item var5) {
      // With either item missing, only the present item's spacing and range count. The result is
      // then never below 0.
      if (var4 != null && var5 != null) {
         NodeInfo var6 = var3.getNodeInfo(var5);
         NodeRect var7 = var1.boxOf(var5);
         NodeInfo var8 = var3.getNodeInfo(var4);
         NodeRect var9 = var1.boxOf(var4);
         Segment var10 = var6.getRange(3);
         Segment var11 = var8.getRange(1);
         // When the labels need separation, the label-aware gap replaces every other bound.
         if (LabelSpacing.needsSeparation(var1, var3, var4, var5, this.flip)) {
            return this.computeLabelGap(var4, var5, var1, var3);
         }

         double var12 = 0.0D;
         if (var10 != null) {
            double var14 = var7.getX();
            double var16 = var7.getY();
            // The lower item's range contributes its negated length as a bound.
            var12 = Math.max(var12, -var10.getLength());
            if (var11 == null) {
               return var12;
            }

            // move both outlines to their boxes, measure, then move them back
            var10.setX(var14);
            var10.setY(var16);
            double var18 = var9.getY();
            double var20 = var9.getX();
            var12 = Math.max(var12, var11.getY() - var9.getHeight());
            var11.setX(var20);
            var11.setY(var18);
            // A distance of Double.MAX_VALUE adds no bound.
            double var22 = var11.distanceTo(var10);
            if (var22 != Double.MAX_VALUE) {
               var12 = Math.max(var12, var7.getY() - (var9.getY() + var9.getHeight()) - var22);
            }

            // The earlier offsets are applied again negated and in reverse order, so both ranges
            // end where they started. Any change to the first shift must be mirrored here.
            var11.setY(-var18);
            var11.setX(-var20);
            var10.setY(-var16);
            var10.setX(-var14);
            if (!HierarchicLayouter.DEBUG) {
               return var12;
            }
         }

         // Reached when the lower item has no range: only the upper range's offset below its box
         // counts.
         if (var11 != null) {
            var12 = Math.max(var12, var11.getY() - var9.getHeight());
         }

         return var12;
      } else {
         double var24 = 0.0D;
         if (var5 != null) {
            NodeInfo var26 = var3.getNodeInfo(var5);
            var1.boxOf(var5);
            Segment var27 = var26.getRange(3);
            if (var26.getSpacing() != null) {
               var24 = Math.max(var24, var26.getSpacing().getY());
            }

            if (var27 != null) {
               var24 = Math.max(var24, -var27.getLength());
            }
         }

         if (var4 != null) {
            NodeInfo var28 = var3.getNodeInfo(var4);
            NodeRect var29 = var1.boxOf(var4);
            Segment var30 = var28.getRange(1);
            if (var28.getSpacing() != null) {
               var24 = Math.max(var24, var28.getSpacing().getY());
            }

            if (var30 != null) {
               var24 = Math.max(var24, var30.getY() - var29.getHeight());
            }
         }

         return var24;
      }
   }

   // Gap between the outlines of two nodes when their labels need separation.
   private double computeLabelGap(Item var1, Item var2, LayoutGraph var3, LayoutInfoProvider var4) {
      boolean var25 = HierarchicLayouter.DEBUG;
      NodeRect var5 = var3.boxOf(var1);
      NodeRect var6 = var3.boxOf(var2);
      NodeInfo var7 = var4.getNodeInfo(var2);
      Segment var8 = var7.getRange(3);
      Segment var9;
      Segment var10;
      // Without a range, the lower item's outline is the top edge of its box.
      if (var8 == null) {
         var9 = new Segment(var6.getX(), var6.getX() + var6.getWidth(), var6.getY());
         if (var25) {
            var9 = var8.copy(false, false);
            var9.setX(var6.getX());
            var9.setY(var6.getY());
         }
      } else {
         var9 = var8.copy(false, false);
         var9.setX(var6.getX());
         var9.setY(var6.getY());
      }

      NodeInfo var11 = var4.getNodeInfo(var1);
      Segment var12 = var11.getRange(1);
      if (var12 == null) {
         // Without a range, the upper item's outline is the bottom edge of its box.
         var10 = new Segment(var5.getX(), var5.getX() + var5.getWidth(), var5.getY() + var5.getHeight());
         if (var25) {
            var10 = var12.copy(false, false);
            var10.setX(var5.getX());
            var10.setY(var5.getY());
         }
      } else {
         var10 = var12.copy(false, false);
         var10.setX(var5.getX());
         var10.setY(var5.getY());
      }

      // Label margins widen both outlines; the top margin lifts the lower outline and the bottom
      // margin drops the upper one.
      LabelMargins var13 = boundsOf(var7);
      double var14 = var6.getY() - var13.top;
      var9.setLower(var6.getX() - var13.left, var6.getX() + var6.getWidth() + var13.right, var14);

      var13 = boundsOf(var11);
      var14 = var5.getY() + var5.getHeight() + var13.bottom;
      var10.set(var5.getX() - var13.left, var5.getX() + var5.getWidth() + var13.right, var14);

      // The common horizontal span of both outlines. Any part outside an item's own box is set to
      // half that box's height plus its label spacing.
      double var16 = Math.min(var10.getX(), var9.getX());
      double var18 = Math.max(var10.getEnd(), var9.getEnd());
      double var20 = var6.getY() + var6.getHeight() / 2.0D;
      if (var6.getX() > var16) {
         var14 = LabelSpacing.spacingOf(var2, var3, true, var4, true) + var20;
         var9.setLower(var16, var6.getX(), var14);
      }

      if (var18 > var6.getX() + var6.getWidth()) {
         var14 = LabelSpacing.spacingOf(var2, var3, false, var4, true) + var20;
         var9.setLower(var6.getX() + var6.getWidth(), var18, var14);
      }

      var20 = var5.getY() + var5.getHeight() / 2.0D;
      if (var18 > var5.getX() + var5.getWidth()) {
         var14 = LabelSpacing.spacingOf(var1, var3, false, var4, false) + var20;
         var10.set(var5.getX() + var5.getWidth(), var18, var14);
      }

      if (var16 < var5.getX()) {
         var14 = LabelSpacing.spacingOf(var1, var3, true, var4, false) + var20;
         var10.set(var16, var5.getX(), var14);
      }

      double var22 = var10.distanceTo(var9);
      // No distance yields -Double.MAX_VALUE, so a later maximum ignores this bound. Otherwise the
      // result is the gap between the boxes minus the outline distance.
      return var22 == Double.MAX_VALUE ? -1.7976931348623157E308D : var6.getY() - (var5.getY() + var5.getHeight()) - var22;
   }

   /**
    * Requires the NodeInfo to be a LabelNodeInfo; any other type fails the cast.
    */
   private static LabelMargins boundsOf(NodeInfo var0) {
      return ((LabelNodeInfo)var0).getMargins();
   }

   /**
    * Does nothing; this strategy only provides costOf.
    */
   public void applyLayout(LayoutGraph var1, LayerList var2, LayoutInfoProvider var3) {
   }

   public void undoLayout(LayoutGraph var1, LayerList var2, LayoutInfoProvider var3) {
   }
}
