package app.geom;

/**
 * The turn of three points.
 */
public final class Orientation {
    private Orientation() {
    }

    /**
     * 1 when (x1,y1), (x2,y2), (x3,y3) turn counter-clockwise (y pointing up), -1 when they turn
     * clockwise, 0 when they are collinear.
     */
    public static int orientation(double x1, double y1, double x2, double y2, double x3, double y3) {
        double cross = (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
        return cross > 0 ? 1 : (cross < 0 ? -1 : 0);
    }
}
