package app.layout.edge;

import app.base.Edge;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;
import app.layout.Orientation;
import java.util.List;

/**
 * Tells in which direction an edge leaves its source and enters its target, from its end points
 * and bends.
 */
class EdgeNormalizer {
   /**
    * Prepares the graph's edges for routing. The orientations are read from the end points and bends
    * as they are, so nothing changes.
    */
   void apply(LayoutGraph graph) {
   }

   /**
    * Undoes apply, which changed nothing.
    */
   void restore(LayoutGraph graph) {
   }

   /**
    * The direction from the source point to the first bend, or to the target point when there is
    * no bend.
    */
   Orientation startOrientation(LayoutGraph graph, LayoutInfoProvider info, Edge edge) {
      List bends = graph.getBends(edge);
      LabelPoint to = bends.isEmpty() ? graph.getTargetPoint(edge) : (LabelPoint)bends.get(0);
      return direction(graph.getSourcePoint(edge), to);
   }

   /**
    * The direction from the last bend, or from the source point when there is no bend, to the
    * target point.
    */
   Orientation endOrientation(LayoutGraph graph, LayoutInfoProvider info, Edge edge) {
      List bends = graph.getBends(edge);
      LabelPoint from = bends.isEmpty() ? graph.getSourcePoint(edge) : (LabelPoint)bends.get(bends.size() - 1);
      return direction(from, graph.getTargetPoint(edge));
   }

   // The main axis decides; a stretch of no length points down, along the layering.
   private static Orientation direction(LabelPoint from, LabelPoint to) {
      double dx = to.x - from.x;
      double dy = to.y - from.y;
      return new Orientation(Math.abs(dy) >= Math.abs(dx) ? (dy >= 0.0D ? 1 : 3) : (dx > 0.0D ? 0 : 2));
   }
}
