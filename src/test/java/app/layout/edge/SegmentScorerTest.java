/*
 * Packs layered components into the target LayerList with SegmentScorer and checks the rows the
 * target ends with and the width and height the scorer reports. component() builds a LayerList
 * from rows of width and height pairs, adding one layer per row to the shared layering as well.
 * packFirst scores a two-row component, a 30 by 30 node over a row of 30 by 30 and 60 by 20, into
 * the target.
 */
package app.layout.edge;

import static org.junit.Assert.assertEquals;

import app.base.Item;
import app.geom.LabelSize;
import app.layout.LayoutGraph;
import org.junit.Test;

public class SegmentScorerTest {
   private final LayoutGraph graph = new LayoutGraph();
   private final LayerList target = new LayerList();
   private final LayerList layering = new LayerList();

   /**
    * Each row lists width, height pairs, so {30, 30, 60, 20} gives two nodes. The layering grows
    * by one layer per row on every call.
    */
   private LayerList component(double[][] rows) {
      LayerList layers = new LayerList();
      for (int r = 0; r < rows.length; r++) {
         PathNode row = layers.add((byte)0, r);
         layering.add((byte)0, 0);
         for (int i = 0; i < rows[r].length; i += 2) {
            Item node = graph.createNode();
            graph.setSize(node, rows[r][i], rows[r][i + 1]);
            row.addNode(node);
         }
      }
      return layers;
   }

   private SegmentScorer packFirst(SpanContext context) {
      LayerList first = component(new double[][]{{30, 30}, {30, 30, 60, 20}});
      SegmentScorer scorer = new SegmentScorer(context);
      scorer.score(new SpanTable(context, first), target);
      return scorer;
   }

   @Test
   public void intoAnEmptyTargetTheRowsAreTakenAtOffsetZero() {
      LabelSize result = packFirst(new SpanContext(graph, layering, 1)).result();
      // Into an empty target both rows are copied as they are, so the second target row holds two
      // nodes.
      assertEquals(2, target.size());
      assertEquals(2, target.get(1).getDegree());
      // widest row 30 + 30 + 60; heights 30 and 30 with 30 between the rows
      assertEquals(120, result.width, 0);
      assertEquals(90, result.height, 0);
   }

   @Test
   public void theOffsetWithTheBestRatioIsTaken() {
      // This component has one 30 by 50 node in a single row.
      LayerList tall = component(new double[][]{{30, 50}});
      SpanContext context = new SpanContext(graph, layering, 2);
      SegmentScorer scorer = packFirst(context);
      // ratio at offset 0: 120 / 110; at 1: 180 / 110; at 2: 120 / 170
      scorer.score(new SpanTable(context, tall), target);
      // Offset 1 wins, so the tall node joins the target's second row, which grows to three nodes,
      // and no row is added.
      assertEquals(2, target.size());
      assertEquals(3, target.get(1).getDegree());
      assertEquals(180, scorer.result().width, 0);
      assertEquals(110, scorer.result().height, 0);
   }
}
