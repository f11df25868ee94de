/*
 * Checks the sign each comparator of the edge package gives on small hand-built graphs: key arrays
 * read at the edge index, a chain of five keys, target order with a tie-breaker, source bias by
 * position, port and type, the x of the end at a root node, and bend-based turning. Every test
 * works on the one graph with nodes a, b, c and d, created in that order, and makes its own edges,
 * so edge indices follow creation order within a test. Equality is asserted only where the keys
 * involved are meant to tie.
 */
package app.layout.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.base.Edge;
import app.base.Item;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;
import java.util.Comparator;
import org.junit.Test;

public class EdgeComparatorsTest {
   private final LayoutGraph graph = new LayoutGraph();
   private final Item a = graph.createNode();
   private final Item b = graph.createNode();
   private final Item c = graph.createNode();
   private final Item d = graph.createNode();
   private final DefaultLayoutInfoProvider info = new DefaultLayoutInfoProvider();
   /**
    * BY_INDEX subtracts the indices, so a negative result means x has the smaller index. NONE
    * calls every pair equal, so no comparator built from it can ever break a tie.
    */
   private static final Comparator BY_INDEX = (x, y) -> ((Item)x).getIndex() - ((Item)y).getIndex();
   private static final Comparator NONE = (x, y) -> 0;

   @Test
   public void keyComparatorsOrderByTheKeyAtTheEdgeIndex() {
      Edge e0 = graph.createEdge(a, b);
      Edge e1 = graph.createEdge(a, b);
      Edge e2 = graph.createEdge(b, a);
      // Keys are read at each edge's index, so e0, e1 and e2 get 3, 1 and -2, and 3 against 1 puts
      // e0 after e1.
      ByteKeyComparator bytes = new ByteKeyComparator(new byte[]{3, 1, -2});
      assertTrue(bytes.compare(e0, e1) > 0);
      // -2 equals anything, though 3 and 1 differ
      assertEquals(0, bytes.compare(e0, e2));
      assertEquals(0, bytes.compare(e2, e1));
      // Here e0, e1 and e2 get 5, 0 and -1: the test expects 0 and -1 to tie, while -1 still sorts
      // below 5 and 5 above 0.
      IndexKeyComparator ints = new IndexKeyComparator(new int[]{5, 0, -1});
      assertEquals(0, ints.compare(e1, e2));
      assertTrue(ints.compare(e2, e0) < 0);
      assertTrue(ints.compare(e0, e1) > 0);
      // With ids 9 and 4 in the first two places, a is expected to sort after b.
      NodeIdComparator ids = new NodeIdComparator(new OrderSorter(), new int[]{9, 4, 0, 0});
      assertTrue(ids.compare(a, b) > 0);
   }

   @Test
   public void multiKeyComparatorTakesKindDepthGroupFlagRank() {
      Edge[] e = {graph.createEdge(a, b), graph.createEdge(a, b), graph.createEdge(b, a),
         graph.createEdge(b, a), graph.createEdge(a, b), graph.createEdge(a, b)};
      // The four-entry first array is sized for the nodes, and the other four arrays are indexed
      // by edge. e0 and e1 differ only in the second array, 1 against 0. e4 and e5 differ only in
      // the fourth array, again 1 against 0. In both pairs the 1 sorts later.
      MultiKeyComparator keys = new MultiKeyComparator(new int[]{2, 1, 0, 0}, new byte[]{1, 0, 0, 0, 0, 0},
         new int[]{0, 5, 0, -3, 0, 0}, new byte[]{0, 0, 0, 0, 1, 0}, new int[]{0, 0, 0, -1, 0, 0});
      assertTrue(keys.compare(e[0], e[1]) > 0);
      assertTrue(keys.compare(e[2], e[1]) > 0);
      assertTrue(keys.compare(e[5], e[3]) > 0);
      assertTrue(keys.compare(e[4], e[5]) > 0);
      // depths 0 and -3, and ranks 0 and -1, are equal
      assertEquals(0, keys.compare(e[2], e[3]));
   }

   @Test
   public void edgeOrderComparatorOrdersByTargetThenTieBreaker() {
      Edge ab = graph.createEdge(a, b);
      Edge cb = graph.createEdge(c, b);
      Edge ad = graph.createEdge(a, d);
      // With every node entry zero, ab and ad are ordered by target, b before d under BY_INDEX. ab
      // and cb share target b, so the tie-breaker decides, and the default one puts ab first.
      EdgeOrderComparator order = new EdgeOrderComparator(new int[4], null, BY_INDEX, NONE, NONE, NONE, NONE);
      assertTrue(order.compare(ab, ad) < 0);
      assertTrue(order.compare(ab, cb) < 0);
      // A tie-breaker that reverses edge index order flips the result for ab and cb.
      order.setTieBreaker((x, y) -> ((Edge)y).getIndex() - ((Edge)x).getIndex());
      assertTrue(order.compare(ab, cb) > 0);
      // b flagged: ab's next edge at b is cb, whose source c comes after a
      order = new EdgeOrderComparator(new int[]{0, -1, 0, 0}, null, BY_INDEX, NONE, NONE, NONE, NONE);
      assertTrue(order.compare(ab, ad) > 0);
      assertTrue(order.compare(ad, ab) < 0);
      // cb has no next edge at b, so its previous one, ab, gives a
      assertTrue(order.compare(cb, ad) < 0);
   }

   @Test
   public void nodeBiasComparatorOrdersByPositionPortSideAndType() {
      Edge fromA = graph.createEdge(a, c);
      Edge fromB = graph.createEdge(b, c);
      // Both edges end at c, so the nodes compared are the sources. Giving b position 1 first puts
      // fromB after fromA. Once a also has position 1, the port constraints built from 4 and 8 put
      // fromA after fromB.
      NodeBiasComparator bias = new NodeBiasComparator(graph, new LayerList(), info);
      info.getNodeInfo(b).position = 1;
      assertTrue(bias.compare(fromA, fromB) < 0);
      info.getNodeInfo(a).position = 1;
      ((EdgeInfo)info.getEdgeInfo(fromA)).portConstraint = new PortConstraint(4);
      ((EdgeInfo)info.getEdgeInfo(fromB)).portConstraint = new PortConstraint(8);
      assertTrue(bias.compare(fromA, fromB) > 0);
      // type 12 at the target puts a source of type 12 first, 13 puts it last, against the bias
      info.getNodeInfo(c).type = 12;
      info.getNodeInfo(a).type = 12;
      assertTrue(bias.compare(fromA, fromB) < 0);
      info.getNodeInfo(c).type = 13;
      info.getNodeInfo(b).type = 13;
      // Both argument orders are asserted, so the result for type 13 is shown to be antisymmetric.
      assertTrue(bias.compare(fromB, fromA) > 0);
      assertTrue(bias.compare(fromA, fromB) < 0);
   }

   @Test
   public void nodeDepthComparatorOrdersByXAtTheRootLargestFirst() {
      Edge out = graph.createEdge(a, b);
      // out leaves a and in enters a, so the end at a is the source point of out (x 10) and the
      // target point of in (x 30). With root a, the larger x comes first and out sorts after in.
      Edge in = graph.createEdge(c, a);
      graph.setSourcePoint(out, new LabelPoint(10, 0));
      graph.setTargetPoint(in, new LabelPoint(30, 0));
      NodeDepthComparator depth = new NodeDepthComparator(graph);
      depth.root = a;
      assertTrue(depth.compare(out, in) > 0);
      try {
         // The edge b to c has no end at the root a, so comparing it is expected to throw
         // IllegalStateException.
         depth.compare(out, graph.createEdge(b, c));
         fail();
      } catch (IllegalStateException expected) {
      }
   }

   @Test
   public void rotationComparatorPutsTurningEdgesBeforeStraightOnes() {
      // a and c keep their default locations, while b and d lie 100 below. straight takes no bend.
      graph.setLocation(b, 0, 100);
      graph.setLocation(d, 200, 100);
      Edge straight = graph.createEdge(a, b);
      Edge turning = graph.createEdge(c, d);
      // leaves c to the right, enters d downwards: one quarter turn
      graph.getBends(turning).add(new LabelPoint(215, 15));
      RotationComparator rotation = new RotationComparator(new EdgeNormalizer(), graph, info);
      assertTrue(rotation.compare(turning, straight) < 0);
      // Two edges between the same nodes with no bends turn the same amount and tie.
      assertEquals(0, rotation.compare(straight, graph.createEdge(a, b)));
   }
}
