/*
 * Moves one end of an edge from the target item onto the source item in the context's layout
 * graph. The source item first takes the target's position and size, so the edge keeps its
 * geometry. The constructor only stores its four references; reroute does all the work.
 */
package app.layout.edge;

import app.table.FingerprintNode;

class EdgeEndpointMover {
    private final LayoutContext context;
    private final app.base.Edge edge;
    private final app.base.Item source;
    private final app.base.Item target;
    private static final long key = FingerprintNode.combine(3816360150626701181L, -6196667652621972793L, null).step(174101887811456L);

    EdgeEndpointMover(LayoutContext context, app.base.Edge edge, app.base.Item source, app.base.Item target) {
        this.context = context;
        this.edge = edge;
        this.source = source;
        this.target = target;
    }

    void reroute() {
        long mixed = key ^ 0x58103c3e4b2cL;
        // Precondition: target must be one of the edge's ends; otherwise a RuntimeException naming
        // target is thrown before the graph is touched.
        if (this.edge.source() != this.target &&
                this.edge.target() != this.target) {
            throw new RuntimeException(new StringBuffer().append("Edge should contain endpoint ").append(this.target).toString());
        }
        // Adding source only when it is absent keeps repeated calls from inserting it twice.
        if (!this.context.graph.contains(this.source))
            this.context.graph.add(this.source);
        this.context.graph.setPosition(this.source, this.context.graph.getPosition(this.target));
        this.context.graph.setSize(this.source, this.context.graph.getSize(this.target));
        // When target is the edge's source, that end is replaced; otherwise the target end is
        // replaced and the original source is kept.
        boolean swapped = (this.edge.source() == this.target);
        if (swapped) {
            this.context.graph.reconnect(this.edge, this.source, this.edge.target());
            if (!HierarchicLayouter.verbose)
                return;
        }
        this.context.graph.reconnect(this.edge, this.edge.source(), this.source);
    }
}
