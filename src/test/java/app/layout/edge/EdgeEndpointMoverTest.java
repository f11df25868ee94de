/*
 * Checks that EdgeEndpointMover.reroute moves an edge's end at target onto source, and that source
 * comes back into the graph with target's y and height. The fixture gives target a box and removes
 * source from the graph, so each test starts with source absent.
 */
package app.layout.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.base.Edge;
import app.base.Item;
import app.layout.LayoutGraph;
import org.junit.Test;

public class EdgeEndpointMoverTest {
   private final LayoutGraph graph = new LayoutGraph();
   private final LayoutContext context = new LayoutContext(graph);
   private final Item other = graph.createNode();
   private final Item target = graph.createNode();
   private final Item source = graph.createNode();

   /**
    * Target gets position (50, 60) and size 40 by 20. The assertions expect source to take over y
    * 60 and height 20.
    */
   public EdgeEndpointMoverTest() {
      graph.setLocation(target, 50, 60);
      graph.setSize(target, 40, 20);
      // Removing source here means that graph.contains(source) succeeding after reroute shows that
      // reroute reinserts it.
      graph.removeNode(source);
   }

   @Test
   public void theEndAtTargetMovesOntoSourceWhichTakesTargetsBox() {
      Edge edge = graph.createEdge(other, target);
      new EdgeEndpointMover(context, edge, source, target).reroute();
      assertTrue(graph.contains(source));
      assertSame(other, edge.source());
      assertSame(source, edge.target());
      assertEquals(60, graph.getY(source), 0);
      assertEquals(20, graph.getSize(source).height, 0);
      // back has target at its source end, so this checks that reroute finds the end on either
      // side and replaces it with source there.
      Edge back = graph.createEdge(target, other);
      new EdgeEndpointMover(context, back, source, target).reroute();
      assertSame(source, back.source());
      assertSame(other, back.target());
   }

   @Test
   public void anEdgeWithoutThatEndThrows() {
      // A self-loop at other has no end at target. reroute throws with the "Edge should contain
      // endpoint" prefix, and the edge keeps its ends.
      Edge edge = graph.createEdge(other, other);
      try {
         new EdgeEndpointMover(context, edge, source, target).reroute();
         fail();
      } catch (RuntimeException expected) {
         assertTrue(expected.getMessage().startsWith("Edge should contain endpoint"));
      }
      assertSame(other, edge.target());
   }
}
