package app.layout.group;

/**
 * An undirected pair of nodes, pooled by NodeLayoutState, so its ends may change.
 */
class EdgeRecord {
    private NodeMetrics source;

    private NodeMetrics target;

    EdgeRecord(NodeMetrics source, NodeMetrics target) {
        this.source = source;
        this.target = target;
    }

    public NodeMetrics source() {
        return this.source;
    }

    public NodeMetrics target() {
        return this.target;
    }

    public void setSource(NodeMetrics source) {
        this.source = source;
    }

    public void setTarget(NodeMetrics target) {
        this.target = target;
    }

    /**
     * The distance between the ends' current positions.
     */
    public double getLength() {
        return Math.hypot(this.target.x() - this.source.x(), this.target.y() - this.source.y());
    }
}
