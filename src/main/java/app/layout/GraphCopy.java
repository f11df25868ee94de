/*
 * The constructor creates one copy per original node, then connects copies of each original edge's
 * ends. Copies therefore follow the original's index order. A single map keyed by copy holds both
 * node and edge originals.
 */
package app.layout;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.GraphBase;
import app.base.Item;
import app.base.ItemCursor;

import java.util.HashMap;

/**
 * A copy of a graph's nodes and edges that knows the original of each copied node and edge.
 */
public class GraphCopy extends LayoutGraph {
    private final HashMap originals = new HashMap();

    public GraphCopy(GraphBase original) {
        // Original node to its copy, needed only while edges are connected.
        HashMap copies = new HashMap();
        for (ItemCursor c = original.nodes(); c.ok(); c.next()) {
            Item copy = createNode();
            copies.put(c.current(), copy);
            originals.put(copy, c.current());
        }
        for (EdgeCursor c = original.edges(); c.ok(); c.next()) {
            Edge e = c.current();
            originals.put(createEdge((Item) copies.get(e.source()), (Item) copies.get(e.target())), e);
        }
    }

    public Object getOriginalNode(Item copy) {
        return originals.get(copy);
    }

    /**
     * Null for an edge not copied here, e.g. one created later.
     */
    public Object getOriginalEdge(Edge copy) {
        return originals.get(copy);
    }
}
