package app.layout.edge;

import app.base.Item;
import app.geom.LabelPoint;
import app.layout.LabelMargins;
import app.layout.LayoutGraph;

/**
 * The label rules of the separation of an upper node above a lower one (see SeparationCalculator).
 */
final class LabelSpacing {
   private LabelSpacing() {
   }

   /**
    * Whether both nodes have label margins and those facing each other reach out: the upper node's
    * bottom and the lower node's top, or with flip, where the layering runs upwards, the upper
    * node's top and the lower node's bottom.
    */
   static boolean needsSeparation(LayoutGraph graph, LayoutInfoProvider info, Item upper, Item lower, boolean flip) {
      LabelMargins up = marginsOf(info.getNodeInfo(upper));
      LabelMargins low = marginsOf(info.getNodeInfo(lower));
      return up != null && low != null && (flip ? up.top + low.bottom : up.bottom + low.top) > 0.0D;
   }

   /**
    * How far the node's outline beside its box lies from its centre: its spacing along the layering,
    * upwards for the lower node and downwards for the upper one.
    */
   static double spacingOf(Item node, LayoutGraph graph, boolean left, LayoutInfoProvider info, boolean lower) {
      LabelPoint spacing = info.getNodeInfo(node).getSpacing();
      double y = spacing == null ? 0.0D : spacing.getY();
      return lower ? -y : y;
   }

   private static LabelMargins marginsOf(NodeInfo info) {
      return info instanceof LabelNodeInfo ? ((LabelNodeInfo)info).getMargins() : null;
   }
}
