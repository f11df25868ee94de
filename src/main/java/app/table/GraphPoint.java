package app.table;

import app.geom.LabelPoint;

/**
 * A point of the view, such as an item's centre.
 */
public class GraphPoint extends LabelPoint {
    /** Obfuscator flag; always false. */
    public static boolean branchFlag;

    public GraphPoint(double x, double y) {
        super(x, y);
    }

    public double x() {
        return this.getX();
    }

    public double y() {
        return this.getY();
    }
}
