package app.layout.edge;

import app.base.Item;
import app.layout.LayoutGraph;

/**
 * Owns a packing of layered components side by side into one layer list (see SegmentScorer): the
 * graph whose node boxes are packed, the layering of all rows to pack, whose row count bounds the
 * rows of the packing, and the width to height ratio that the packing prefers.
 */
class SpanContext {
   private final LayoutGraph graph;
   private final LayerList layering;
   private final double ratio;

   SpanContext(LayoutGraph graph, LayerList layering, double ratio) {
      this.graph = graph;
      this.layering = layering;
      this.ratio = ratio;
   }

   static LayerList layering(SpanContext context) {
      return context.layering;
   }

   /**
    * Whether ratio is nearer the preferred ratio than best; too wide and too tall by the same
    * factor count alike.
    */
   static boolean isBetter(SpanContext context, double ratio, double best) {
      return Math.abs(Math.log(ratio / context.ratio)) < Math.abs(Math.log(best / context.ratio));
   }

   /**
    * The height that a node takes in its row.
    */
   static double spanOf(SpanContext context, Item node) {
      return context.graph.getBounds(node).getHeight();
   }

   /**
    * The width that a node takes in its row.
    */
   static double gapOf(SpanContext context, Item node) {
      return context.graph.getBounds(node).getWidth();
   }
}
