package app.base;

/**
 * A list of edges.
 */
public class EdgeList extends LabelCandidateList {
    public EdgeList() {
    }

    /** A list of the edges that the cursor has left, from its current one on. */
    public EdgeList(EdgeCursor c) {
        addEdges(c);
    }

    public void addEdges(EdgeCursor c) {
        for (; c.ok(); c.next()) {
            add(c.current());
        }
    }

    public EdgeCursor edges() {
        return new Cursors.EdgeArrayCursor(toArray());
    }
}
