package app.layout.edge;

import app.base.Item;
import app.base.ItemLink;

/**
 * The rows of one component to pack, with per row its height, the tallest item's, and its width,
 * the items' widths with 30 between neighbours, as SegmentScorer fills a row.
 */
class SpanTable {
   private final LayerList layers;
   private final double[][] spans;

   SpanTable(SpanContext context, LayerList layers) {
      this.layers = layers;
      this.spans = new double[layers.size()][2];
      for (int i = 0; i < layers.size(); i++) {
         ItemLink first = layers.get(i).getEdges().getFirst();
         for (ItemLink link = first; link != null; link = link.getNext()) {
            Item node = (Item)link.getItem();
            this.spans[i][0] = Math.max(this.spans[i][0], SpanContext.spanOf(context, node));
            this.spans[i][1] += SpanContext.gapOf(context, node) + (link == first ? 0.0D : 30.0D);
         }
      }
   }

   LayerList getLayers() {
      return this.layers;
   }

   /**
    * Per row, {height, width}.
    */
   double[][] getSpans() {
      return this.spans;
   }
}
