package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import app.base.ItemCursor;
import app.layout.LayoutGraph;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in for the hierarchic layouter's layerer. Each node of the graph goes into one new layer,
 * after the layers already in the list: the length of the longest path that reaches it from a
 * node without in-edges. Cycles are broken in the order the nodes are visited: an edge from a node
 * whose layer is still being worked out is left aside.
 */
class LongestPathLayerer implements RouteStrategy {
   public void route(LayoutGraph graph, LayerList layers, LayoutInfoProvider info) {
      HashMap layerOf = new HashMap();
      int count = 0;
      for(ItemCursor c = graph.nodes(); c.ok(); c.next()) {
         count = Math.max(count, layerOf(c.current(), layerOf, new HashSet()) + 1);
      }

      int first = layers.size();
      for(int i = 0; i < count; ++i) {
         layers.add(PathNode.kindNone, first + i);
      }

      for(ItemCursor c = graph.nodes(); c.ok(); c.next()) {
         layers.get(first + ((Integer)layerOf.get(c.current())).intValue()).addNode(c.current());
      }
   }

   private static int layerOf(Item node, HashMap layerOf, HashSet open) {
      Integer known = (Integer)layerOf.get(node);
      if (known != null) {
         return known.intValue();
      }

      open.add(node);
      int layer = 0;
      for(Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
         if (!open.contains(e.source())) {
            layer = Math.max(layer, layerOf(e.source(), layerOf, open) + 1);
         }
      }

      open.remove(node);
      layerOf.put(node, Integer.valueOf(layer));
      return layer;
   }
}
