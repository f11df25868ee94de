/*
 * A mutable box whose constructor and setters store values exactly as given. The short accessors
 * x, y, width and height forward to the getters. LayoutGraph hands out this object live, so
 * setting it moves or resizes the node itself.
 */
package app.layout;

/**
 * A node's box: its upper-left corner and its size.
 */
public class NodeBounds {
    private double x;
    private double y;
    private double width;
    private double height;

    public NodeBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double x() {
        return getX();
    }

    public double y() {
        return getY();
    }

    public double width() {
        return getWidth();
    }

    public double height() {
        return getHeight();
    }

    /**
     * Only the corner changes and the size is kept, so the box moves without resizing.
     */
    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The corner stays fixed, so the box grows toward larger x and y. For example, (0, 50, 100,
     * 60) set to width 120 spans x from 0 to 120.
     */
    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
