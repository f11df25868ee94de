package layout.util;

import app.base.Edge;
import app.layout.LayoutGraph;

import java.util.ArrayList;

/**
 * Removes edges from a graph for a while and puts them back in the opposite order.
 */
public class GraphHider {
    private final LayoutGraph graph;
    private final ArrayList hidden = new ArrayList();

    public GraphHider(LayoutGraph graph) {
        this.graph = graph;
    }

    public void hide(Edge e) {
        graph.removeEdge(e);
        hidden.add(e);
    }

    /** Puts back the hidden edges, the last hidden first. */
    public void unhideEdges() {
        for (int i = hidden.size() - 1; i >= 0; i--) {
            graph.reinsertEdge((Edge) hidden.get(i));
        }
        hidden.clear();
    }

    /** Puts back all that was hidden; only edges are hidden. */
    public void unhideAll() {
        unhideEdges();
    }
}
