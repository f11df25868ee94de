/*
 * costOf returns the vertical separation needed between an upper and a lower node, taken as the
 * largest of several bounds starting from 0. When LabelSpacing reports that the pair needs
 * separation under the flip setting, computeLabelGap instead builds outlines widened by label
 * margins and side spacing and measures those. Otherwise the node ranges are moved onto their
 * boxes, measured and moved back. If one node is missing, only the other node's spacing and range
 * bounds count.
 */
package app.layout.edge;

import app.base.Item;
import app.geom.Outline;
import app.layout.LabelMargins;
import app.layout.LayoutGraph;
import app.layout.NodeRect;

/**
 * Computes the separation for an upper item above a lower item from their boxes, outline
 * ranges and spacing.
 */
class SeparationCalculator implements LayoutStrategy {
   /**
    * Passed to LabelSpacing.needsSeparation; it has no other effect here.
    */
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
      if (upper != null && lower != null) {
         NodeInfo lowerInfo = info.getNodeInfo(lower);
         NodeRect lowerBox = graph.boxOf(lower);
         NodeInfo upperInfo = info.getNodeInfo(upper);
         NodeRect upperBox = graph.boxOf(upper);
         // Range 3 is read for the lower node and range 1 for the upper node throughout this
         // class.
         Outline lowerRange = lowerInfo.getRange(3);
         Outline upperRange = upperInfo.getRange(1);
         if (LabelSpacing.needsSeparation(graph, info, upper, lower, this.flip)) {
            return this.computeLabelGap(upper, lower, graph, info);
         }

         double separation = 0.0D;
         if (lowerRange != null) {
            double lowerX = lowerBox.getX();
            double lowerY = lowerBox.getY();
            // The lower item's range contributes its negated least value as a bound.
            separation = Math.max(separation, -lowerRange.getMin());
            if (upperRange == null) {
               return separation;
            }

            // move both outlines to their boxes, measure, then move them back
            lowerRange.moveX(lowerX);
            lowerRange.moveY(lowerY);
            double upperY = upperBox.getY();
            double upperX = upperBox.getX();
            // The upper range's top above its box height is a bound, e.g. max 45 and height 30
            // give 15.
            separation = Math.max(separation, upperRange.getMax() - upperBox.getHeight());
            upperRange.moveX(upperX);
            upperRange.moveY(upperY);
            // Double.MAX_VALUE from distanceTo is treated as no bound and skipped.
            double distance = upperRange.distanceTo(lowerRange);
            if (distance != Double.MAX_VALUE) {
               // Box gap minus outline distance: lower top 100, upper top 40, height 30 and
               // distance 20 give 100 - 70 - 20 = 10.
               separation = Math.max(separation, lowerBox.getY() - (upperBox.getY() + upperBox.getHeight()) - distance);
            }

            // Undoes the moves so that both range objects end at their starting positions before
            // returning.
            upperRange.moveY(-upperY);
            upperRange.moveX(-upperX);
            lowerRange.moveY(-lowerY);
            lowerRange.moveX(-lowerX);
            if (!HierarchicLayouter.DEBUG) {
               return separation;
            }
         }

         // Reached when the lower node has no range; only the upper range's bound applies.
         if (upperRange != null) {
            separation = Math.max(separation, upperRange.getMax() - upperBox.getHeight());
         }

         return separation;
      } else {
         // One node is missing: each present node adds its spacing's y value and its range bound,
         // so two absent nodes give 0.
         double separation = 0.0D;
         if (lower != null) {
            NodeInfo lowerInfo = info.getNodeInfo(lower);
            graph.boxOf(lower);
            Outline lowerRange = lowerInfo.getRange(3);
            if (lowerInfo.getSpacing() != null) {
               separation = Math.max(separation, lowerInfo.getSpacing().getY());
            }

            if (lowerRange != null) {
               separation = Math.max(separation, -lowerRange.getMin());
            }
         }

         if (upper != null) {
            NodeInfo upperInfo = info.getNodeInfo(upper);
            NodeRect upperBox = graph.boxOf(upper);
            Outline upperRange = upperInfo.getRange(1);
            if (upperInfo.getSpacing() != null) {
               separation = Math.max(separation, upperInfo.getSpacing().getY());
            }

            if (upperRange != null) {
               separation = Math.max(separation, upperRange.getMax() - upperBox.getHeight());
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
      Outline lowerRange = lowerInfo.getRange(3);
      Outline lowerOutline;
      Outline upperOutline;
      // Without a range, the outline is a flat line across the box, at its top for the lower node
      // and at its bottom for the upper node.
      if (lowerRange == null) {
         lowerOutline = new Outline(lowerBox.getX(), lowerBox.getX() + lowerBox.getWidth(), lowerBox.getY());
         if (debug) {
            lowerOutline = lowerRange.copy(false, false);
            lowerOutline.moveX(lowerBox.getX());
            lowerOutline.moveY(lowerBox.getY());
         }
      } else {
         lowerOutline = lowerRange.copy(false, false);
         lowerOutline.moveX(lowerBox.getX());
         lowerOutline.moveY(lowerBox.getY());
      }

      NodeInfo upperInfo = info.getNodeInfo(upper);
      Outline upperRange = upperInfo.getRange(1);
      if (upperRange == null) {
         upperOutline = new Outline(upperBox.getX(), upperBox.getX() + upperBox.getWidth(), upperBox.getY() + upperBox.getHeight());
         if (debug) {
            upperOutline = upperRange.copy(false, false);
            upperOutline.moveX(upperBox.getX());
            upperOutline.moveY(upperBox.getY());
         }
      } else {
         upperOutline = upperRange.copy(false, false);
         upperOutline.moveX(upperBox.getX());
         upperOutline.moveY(upperBox.getY());
      }

      // Both outlines are then pushed out over each box widened by its label margins: the lower
      // one at its top less the top margin, the upper one at its bottom plus the bottom margin.
      LabelMargins margins = marginsOf(lowerInfo);
      double y = lowerBox.getY() - margins.top;
      lowerOutline.lowerTo(lowerBox.getX() - margins.left, lowerBox.getX() + lowerBox.getWidth() + margins.right, y);

      margins = marginsOf(upperInfo);
      y = upperBox.getY() + upperBox.getHeight() + margins.bottom;
      upperOutline.raiseTo(upperBox.getX() - margins.left, upperBox.getX() + upperBox.getWidth() + margins.right, y);

      // left and right span both outlines; any part of that span beyond a node's box is filled at
      // the node's vertical centre plus its side spacing from LabelSpacing.
      double left = Math.min(upperOutline.getX(), lowerOutline.getX());
      double right = Math.max(upperOutline.getEnd(), lowerOutline.getEnd());
      double centerY = lowerBox.getY() + lowerBox.getHeight() / 2.0D;
      if (lowerBox.getX() > left) {
         y = LabelSpacing.spacingOf(lower, graph, true, info, true) + centerY;
         lowerOutline.lowerTo(left, lowerBox.getX(), y);
      }

      if (right > lowerBox.getX() + lowerBox.getWidth()) {
         y = LabelSpacing.spacingOf(lower, graph, false, info, true) + centerY;
         lowerOutline.lowerTo(lowerBox.getX() + lowerBox.getWidth(), right, y);
      }

      centerY = upperBox.getY() + upperBox.getHeight() / 2.0D;
      if (right > upperBox.getX() + upperBox.getWidth()) {
         y = LabelSpacing.spacingOf(upper, graph, false, info, false) + centerY;
         upperOutline.raiseTo(upperBox.getX() + upperBox.getWidth(), right, y);
      }

      if (left < upperBox.getX()) {
         y = LabelSpacing.spacingOf(upper, graph, true, info, false) + centerY;
         upperOutline.raiseTo(left, upperBox.getX(), y);
      }

      double distance = upperOutline.distanceTo(lowerOutline);
      // A pair with no measurable distance returns -Double.MAX_VALUE; otherwise the result is box
      // gap minus outline distance, which may be negative.
      return distance == Double.MAX_VALUE ? -Double.MAX_VALUE : lowerBox.getY() - (upperBox.getY() + upperBox.getHeight()) - distance;
   }

   /**
    * Precondition: the info must be a LabelNodeInfo, or the cast throws ClassCastException.
    */
   private static LabelMargins marginsOf(NodeInfo nodeInfo) {
      return ((LabelNodeInfo)nodeInfo).getMargins();
   }

   /**
    * Both layout hooks do nothing; this strategy acts only through costOf.
    */
   public void applyLayout(LayoutGraph graph, LayerList layers, LayoutInfoProvider info) {
   }

   public void undoLayout(LayoutGraph graph, LayerList layers, LayoutInfoProvider info) {
   }
}
