package app.util;

import app.base.DataProvider;
import app.base.EdgeCursor;
import app.base.Item;
import app.base.ItemCursor;
import app.layout.LayoutGraph;
import layout.util.GraphHider;

import java.util.ArrayList;

/**
 * Shows one part of a graph at a time. The part provider gives each node the key of its part;
 * show(key) takes every other node, with its edges, out of the graph until reset puts them back.
 */
public class SubgraphFilter {
    private final LayoutGraph graph;
    private final DataProvider parts;
    private final ArrayList hiddenNodes = new ArrayList();
    private final GraphHider hiddenEdges;

    public SubgraphFilter(LayoutGraph graph, DataProvider parts) {
        this.graph = graph;
        this.parts = parts;
        this.hiddenEdges = new GraphHider(graph);
    }

    /** Keeps only the nodes whose part is key, and the edges between them. */
    public void show(Object key) {
        for (ItemCursor c = graph.nodes(); c.ok(); c.next()) {
            Item n = c.current();
            if (parts.get(n) != key) {
                hide(n.outEdges());
                // read after the out-edges are gone, so a self-loop is hidden once
                hide(n.inEdges());
                graph.removeNode(n);
                hiddenNodes.add(n);
            }
        }
    }

    private void hide(EdgeCursor c) {
        for (; c.ok(); c.next()) {
            hiddenEdges.hide(c.current());
        }
    }

    /** Puts back every hidden node, then every hidden edge. */
    public void reset() {
        for (int i = 0; i < hiddenNodes.size(); i++) {
            graph.reinsertNode((Item) hiddenNodes.get(i));
        }
        hiddenNodes.clear();
        hiddenEdges.unhideEdges();
    }
}
