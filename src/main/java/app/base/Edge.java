package app.base;

/**
 * A directed edge with a dense index, linked into its source's out-list and its target's in-list.
 */
public class Edge {
    Item source;
    Item target;
    int index;
    Edge nextOut;
    Edge prevOut;
    Edge nextIn;
    Edge prevIn;

    public Item source() {
        return source;
    }

    public Item target() {
        return target;
    }

    public Item getSource() {
        return source();
    }

    public Item getTarget() {
        return target();
    }

    public int getIndex() {
        return index;
    }

    public Edge nextOutEdge() {
        return nextOut;
    }

    public Edge nextInEdge() {
        return nextIn;
    }

    /** The next out-edge of the source, or null at the end of its list. */
    public Edge nextOnFace() {
        return nextOutEdge();
    }

    /** The previous out-edge of the source, or null at the start of its list. */
    public Edge prevOnFace() {
        return prevOut;
    }

    /** The next in-edge at the same target. */
    public Edge getNextEdge() {
        return nextInEdge();
    }

    /** The previous in-edge at the same target. */
    public Edge getPrevEdge() {
        return prevIn;
    }
}
