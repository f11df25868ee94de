package app.layout.group;

import java.util.ArrayList;

import app.base.Item;
import app.geom.LabelPoint;
import app.layout.NodeBounds;

/**
 * Per-node layout state: position, fixed flag, the sum of the displacements added this round and
 * the edge records that touch the node.
 */
class NodeMetrics {
    private final Item item;

    private final boolean fixed;

    private final NodeBounds bounds;

    private double x;

    private double y;

    private double displacement;

    private final ArrayList edgeRecords = new ArrayList();

    NodeMetrics(Item item, boolean fixed, NodeBounds bounds, double x, double y) {
        this.item = item;
        this.fixed = fixed;
        this.bounds = bounds;
        this.x = x;
        this.y = y;
    }

    public double x() {
        return this.x;
    }

    public double y() {
        return this.y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public Item getItem() {
        return this.item;
    }

    /**
     * The node's size: its width as x and its height as y.
     */
    public LabelPoint getBox() {
        return new LabelPoint(this.bounds.width(), this.bounds.height());
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public void clearForce() {
        this.displacement = 0.0;
    }

    public void addDisplacement(double d) {
        this.displacement += d;
    }

    public void addEdgeRecord(EdgeRecord record) {
        this.edgeRecords.add(record);
    }

    /**
     * Drops the edge records and the displacement; the position stays.
     */
    public void reset() {
        this.edgeRecords.clear();
        clearForce();
    }
}
