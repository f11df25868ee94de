package app.layout.edge;

import app.base.Item;
import app.geom.Segment;
import app.layout.LabelMargins;
import app.layout.LayoutGraph;
import app.layout.NodeRect;

/**
 * Computes the separation for an upper item above a lower item from their boxes, outline
 * ranges and spacing.
 */
class SeparationCalculator implements LayoutStrategy {
   private boolean flip;

   public SeparationCalculator() {
   }

   public boolean getFlip() {
      return this.flip;
   }

   public void setFlip(boolean flip) {
      this.flip = flip;
   }

   public double costOf(LayoutGraph graph, PathNode path, LayoutInfoProvider info, Item upper, Item lower) {
      // With either item missing, only the present item's spacing and range count. The result is
      // then never below 0.
      if (upper != null && lower != null) {
         NodeInfo lowerInfo = info.getNodeInfo(lower);
         NodeRect lowerBox = graph.boxOf(lower);
         NodeInfo upperInfo = info.getNodeInfo(upper);
         NodeRect upperBox = graph.boxOf(upper);
         Segment lowerRange = lowerInfo.getRange(3);
         Segment upperRange = upperInfo.getRange(1);
         // When the labels need separation, the label-aware gap replaces every other bound.
         if (LabelSpacing.needsSeparation(graph, info, upper, lower, this.flip)) {
            return this.computeLabelGap(upper, lower, graph, info);
         }

         double separation = 0.0D;
         if (lowerRange != null) {
            double lowerX = lowerBox.getX();
            double lowerY = lowerBox.getY();
            // The lower item's range contributes its negated length as a bound.
            separation = Math.max(separation, -lowerRange.getLength());
            if (upperRange == null) {
               return separation;
            }

            // move both outlines to their boxes, measure, then move them back
            lowerRange.setX(lowerX);
            lowerRange.setY(lowerY);
            double upperY = upperBox.getY();
            double upperX = upperBox.getX();
            separation = Math.max(separation, upperRange.getY() - upperBox.getHeight());
            upperRange.setX(upperX);
            upperRange.setY(upperY);
            // A distance of Double.MAX_VALUE adds no bound.
            double distance = upperRange.distanceTo(lowerRange);
            if (distance != Double.MAX_VALUE) {
               separation = Math.max(separation, lowerBox.getY() - (upperBox.getY() + upperBox.getHeight()) - distance);
            }

            // The earlier offsets are applied again negated and in reverse order, so both ranges
            // end where they started. Any change to the first shift must be mirrored here.
            upperRange.setY(-upperY);
            upperRange.setX(-upperX);
            lowerRange.setY(-lowerY);
            lowerRange.setX(-lowerX);
            if (!HierarchicLayouter.DEBUG) {
               return separation;
            }
         }

         // Reached when the lower item has no range: only the upper range's offset below its box
         // counts.
         if (upperRange != null) {
            separation = Math.max(separation, upperRange.getY() - upperBox.getHeight());
         }

         return separation;
      } else {
         double separation = 0.0D;
         if (lower != null) {
            NodeInfo lowerInfo = info.getNodeInfo(lower);
            graph.boxOf(lower);
            Segment lowerRange = lowerInfo.getRange(3);
            if (lowerInfo.getSpacing() != null) {
               separation = Math.max(separation, lowerInfo.getSpacing().getY());
            }

            if (lowerRange != null) {
               separation = Math.max(separation, -lowerRange.getLength());
            }
         }

         if (upper != null) {
            NodeInfo upperInfo = info.getNodeInfo(upper);
            NodeRect upperBox = graph.boxOf(upper);
            Segment upperRange = upperInfo.getRange(1);
            if (upperInfo.getSpacing() != null) {
               separation = Math.max(separation, upperInfo.getSpacing().getY());
            }

            if (upperRange != null) {
               separation = Math.max(separation, upperRange.getY() - upperBox.getHeight());
            }
         }

         return separation;
      }
   }

   // Gap between the outlines of two nodes when their labels need separation.
   private double computeLabelGap(Item upper, Item lower, LayoutGraph graph, LayoutInfoProvider info) {
      boolean debug = HierarchicLayouter.DEBUG;
      NodeRect upperBox = graph.boxOf(upper);
      NodeRect lowerBox = graph.boxOf(lower);
      NodeInfo lowerInfo = info.getNodeInfo(lower);
      Segment lowerRange = lowerInfo.getRange(3);
      Segment lowerOutline;
      Segment upperOutline;
      // Without a range, the lower item's outline is the top edge of its box.
      if (lowerRange == null) {
         lowerOutline = new Segment(lowerBox.getX(), lowerBox.getX() + lowerBox.getWidth(), lowerBox.getY());
         if (debug) {
            lowerOutline = lowerRange.copy(false, false);
            lowerOutline.setX(lowerBox.getX());
            lowerOutline.setY(lowerBox.getY());
         }
      } else {
         lowerOutline = lowerRange.copy(false, false);
         lowerOutline.setX(lowerBox.getX());
         lowerOutline.setY(lowerBox.getY());
      }

      NodeInfo upperInfo = info.getNodeInfo(upper);
      Segment upperRange = upperInfo.getRange(1);
      if (upperRange == null) {
         // Without a range, the upper item's outline is the bottom edge of its box.
         upperOutline = new Segment(upperBox.getX(), upperBox.getX() + upperBox.getWidth(), upperBox.getY() + upperBox.getHeight());
         if (debug) {
            upperOutline = upperRange.copy(false, false);
            upperOutline.setX(upperBox.getX());
            upperOutline.setY(upperBox.getY());
         }
      } else {
         upperOutline = upperRange.copy(false, false);
         upperOutline.setX(upperBox.getX());
         upperOutline.setY(upperBox.getY());
      }

      // Label margins widen both outlines; the top margin lifts the lower outline and the bottom
      // margin drops the upper one.
      LabelMargins margins = marginsOf(lowerInfo);
      double y = lowerBox.getY() - margins.top;
      lowerOutline.setLower(lowerBox.getX() - margins.left, lowerBox.getX() + lowerBox.getWidth() + margins.right, y);

      margins = marginsOf(upperInfo);
      y = upperBox.getY() + upperBox.getHeight() + margins.bottom;
      upperOutline.set(upperBox.getX() - margins.left, upperBox.getX() + upperBox.getWidth() + margins.right, y);

      // The common horizontal span of both outlines. Any part outside an item's own box is set to
      // half that box's height plus its label spacing.
      double left = Math.min(upperOutline.getX(), lowerOutline.getX());
      double right = Math.max(upperOutline.getEnd(), lowerOutline.getEnd());
      double centerY = lowerBox.getY() + lowerBox.getHeight() / 2.0D;
      if (lowerBox.getX() > left) {
         y = LabelSpacing.spacingOf(lower, graph, true, info, true) + centerY;
         lowerOutline.setLower(left, lowerBox.getX(), y);
      }

      if (right > lowerBox.getX() + lowerBox.getWidth()) {
         y = LabelSpacing.spacingOf(lower, graph, false, info, true) + centerY;
         lowerOutline.setLower(lowerBox.getX() + lowerBox.getWidth(), right, y);
      }

      centerY = upperBox.getY() + upperBox.getHeight() / 2.0D;
      if (right > upperBox.getX() + upperBox.getWidth()) {
         y = LabelSpacing.spacingOf(upper, graph, false, info, false) + centerY;
         upperOutline.set(upperBox.getX() + upperBox.getWidth(), right, y);
      }

      if (left < upperBox.getX()) {
         y = LabelSpacing.spacingOf(upper, graph, true, info, false) + centerY;
         upperOutline.set(left, upperBox.getX(), y);
      }

      double distance = upperOutline.distanceTo(lowerOutline);
      // No distance yields -Double.MAX_VALUE, so a later maximum ignores this bound. Otherwise the
      // result is the gap between the boxes minus the outline distance.
      return distance == Double.MAX_VALUE ? -Double.MAX_VALUE : lowerBox.getY() - (upperBox.getY() + upperBox.getHeight()) - distance;
   }

   /**
    * Requires the NodeInfo to be a LabelNodeInfo; any other type fails the cast.
    */
   private static LabelMargins marginsOf(NodeInfo nodeInfo) {
      return ((LabelNodeInfo)nodeInfo).getMargins();
   }

   /**
    * Does nothing; this strategy only provides costOf.
    */
   public void applyLayout(LayoutGraph graph, LayerList layers, LayoutInfoProvider info) {
   }

   public void undoLayout(LayoutGraph graph, LayerList layers, LayoutInfoProvider info) {
   }
}
