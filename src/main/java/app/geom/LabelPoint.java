/*
 * Two public, mutable coordinates readable by field or getter. toString prints them as a pair,
 * e.g. (110.0, 92.0).
 */
package app.geom;

/**
 * A point.
 */
public class LabelPoint {
    public double x;
    public double y;

    public LabelPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
