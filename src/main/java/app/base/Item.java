package app.base;

/**
 * A node of a graph: a dense index and the ordered lists of its out-edges and in-edges.
 * Out-edges keep the order in which they were created or inserted; as a face walk expects,
 * firstEdge() is the last out-edge and lastEdge() the first.
 */
public class Item {
    GraphBase graph;
    int index;
    Edge firstOut;
    Edge lastOut;
    Edge firstIn;
    Edge lastIn;

    /** The graph this node is in, or null once it is removed. */
    public GraphBase getGraph() {
        return graph;
    }

    public int getIndex() {
        return index;
    }

    public Edge firstOutEdge() {
        return firstOut;
    }

    public Edge firstInEdge() {
        return firstIn;
    }

    /** The last out-edge: the start of a walk that steps back with prevOnFace. */
    public Edge firstEdge() {
        return lastOut;
    }

    /** The first out-edge: the start of a walk that steps on with nextOnFace. */
    public Edge lastEdge() {
        return firstOut;
    }

    public EdgeCursor outEdges() {
        return new Cursors.EdgeArrayCursor(collect(firstOut, true));
    }

    public EdgeCursor inEdges() {
        return new Cursors.EdgeArrayCursor(collect(firstIn, false));
    }

    private static Object[] collect(Edge first, boolean out) {
        java.util.ArrayList list = new java.util.ArrayList();
        for (Edge e = first; e != null; e = out ? e.nextOut : e.nextIn) {
            list.add(e);
        }
        return list.toArray();
    }
}
