/*
 * Runs the layering route of HierarchicLayouter on small grouped graphs and compares the resulting
 * layers row by row. The constructor registers a layout context with grouping on, a flag map that
 * marks group nodes, a parent map under REFERENCE_ID_KEY and an id provider that maps each node to
 * itself. node() and group() fill the parent and flag maps for each new node. The tests check that
 * a group's content takes the group node's place in the layers, that alignment places shorter
 * content, and that the graph's edges and node count are as before once routing ends.
 */
package app.layout.edge;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Item;
import app.base.MutableDataMap;
import app.layout.LayoutGraph;
import label.layout.keys.GraphKeys;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EdgeRouterTest {
   private final LayoutGraph graph = new LayoutGraph();
   private final MutableDataMap flags = graph.createDataMap();
   private final MutableDataMap parents = graph.createDataMap();
   private final LayoutContext context = new LayoutContext(graph);

   public EdgeRouterTest() {
      MutableDataMap contexts = graph.createDataMap();
      // The context is stored under the graph object itself as the key of the map published under
      // LAYOUT_CONTEXT_KEY.
      contexts.set(graph, context);
      context.setGroupingEnabled(true);
      graph.addDataProvider(HierarchicLayouter.LAYOUT_CONTEXT_KEY, contexts);
      graph.addDataProvider(GraphKeys.FLAG_KEY, flags);
      graph.addDataProvider(GraphKeys.REFERENCE_ID_KEY, parents);
      // each node is its own id
      graph.addDataProvider(GraphKeys.ID_KEY, new app.util.DataProviderAdapter() {
         public Object get(Object node) {
            return node;
         }
      });
   }

   /**
    * A null parent makes a top-level node. The parent goes into the map registered under
    * REFERENCE_ID_KEY.
    */
   private Item node(Item parent) {
      Item n = graph.createNode();
      parents.set(n, parent);
      return n;
   }

   /**
    * A group is an ordinary node plus a true flag in the FLAG_KEY map.
    */
   private Item group(Item parent) {
      Item g = node(parent);
      flags.setBool(g, true);
      return g;
   }

   /**
    * Each call builds a new layouter and a new LayerList, so alignment and reversible affect only
    * this run. The info argument is null.
    */
   private LayerList route(int alignment, boolean reversible) {
      HierarchicLayouter layouter = new HierarchicLayouter();
      layouter.setAlignment(alignment);
      LayerList layers = new LayerList();
      layouter.createLayering(reversible).route(graph, layers, null);
      return layers;
   }

   /**
    * Each layer's getEdges yields the items the assertions compare with nodes. Copying them into
    * nested lists lets a whole layering be compared with asList.
    */
   private static List rows(LayerList layers) {
      List rows = new ArrayList();
      for(int i = 0; i < layers.size(); ++i) {
         List row = new ArrayList();
         for(Object node : layers.get(i).getEdges()) {
            row.add(node);
         }
         rows.add(row);
      }
      return rows;
   }

   @Test
   public void layersTheWholeGraphWithoutContextOrWithGroupingOff() {
      Item g = group(null);
      Item a = node(g);
      Item x = node(null);
      graph.createEdge(x, a);
      context.setGroupingEnabled(false);
      assertEquals(asList(asList(g, x), asList(a)), rows(route(18, false)));
      graph.removeDataProvider(HierarchicLayouter.LAYOUT_CONTEXT_KEY);
      context.setGroupingEnabled(true);
      assertEquals(asList(asList(g, x), asList(a)), rows(route(18, false)));
   }

   @Test
   public void putsTheLayersOfAGroupsContentInPlaceOfTheGroupNode() {
      Item x = node(null);
      Item g = group(null);
      Item y = node(null);
      Item a = node(g);
      Item b = node(g);
      Edge xa = graph.createEdge(x, a);
      Edge ab = graph.createEdge(a, b);
      Edge by = graph.createEdge(b, y);
      assertEquals(asList(asList(x), asList(a), asList(b), asList(y)), rows(route(18, false)));
      // the edges that stood for the group's content are back at their own ends
      assertSame(a, xa.target());
      assertSame(a, ab.source());
      assertSame(b, ab.target());
      assertSame(b, by.source());
      assertEquals(5, graph.nodeCount());
   }

   @Test
   public void alignsShorterContentAndPlainNodesLastOrMiddle() {
      Item g1 = group(null);
      Item g2 = group(null);
      Item p = node(null);
      Item a = node(g1);
      Item b = node(g1);
      Item c = node(g1);
      Item d = node(g2);
      graph.createEdge(a, b);
      graph.createEdge(b, c);
      assertEquals(asList(asList(a), asList(b), asList(c, d, p)), rows(route(34, false)));
      assertEquals(asList(asList(a), asList(b, d, p), asList(c)), rows(route(66, false)));
   }

   @Test
   public void joinsTwoSubgroupsOfOneGroupWhileAnEdgeRunsBetweenThem() {
      Item g = group(null);
      Item s1 = group(g);
      Item s2 = group(g);
      Item a = node(s1);
      Item b = node(s2);
      graph.createEdge(a, b);
      // counts the self-loops and the other edges that each level shows the layerer
      final int[] seen = new int[2];
      // The wrapper counts edges before delegating to a longest-path layerer, so seen totals the
      // edges of every graph the router hands to a strategy.
      final RouteStrategy layerer = new LongestPathLayerer();
      RouteStrategy counting = new RouteStrategy() {
         public void route(LayoutGraph graph, LayerList layers, LayoutInfoProvider info) {
            for(EdgeCursor c = graph.edges(); c.ok(); c.next()) {
               ++seen[c.current().source() == c.current().target() ? 0 : 1];
            }
            layerer.route(graph, layers, info);
         }
      };
      LayerList layers = new LayerList();
      // The counting wrapper fills both strategy slots. The expected totals are no self-loops and
      // two other edges over all calls, a above b, and one edge left in the graph.
      new EdgeRouter(new HierarchicLayouter(), counting, counting, null, null, true).route(graph, layers, null);
      assertEquals(0, seen[0]);
      assertEquals(2, seen[1]);
      assertEquals(asList(asList(a), asList(b)), rows(layers));
      assertEquals(1, graph.edgeCount());
   }

   @Test
   public void keepsAGroupWithoutContentAsAPlainNode() {
      Item x = node(null);
      Item g = group(null);
      graph.createEdge(x, g);
      assertEquals(asList(asList(x), asList(g)), rows(route(18, false)));
   }
}
