/*
 * Width and height are public, mutable fields, and the getters return them exactly as stored.
 */
package app.geom;

/**
 * A width and a height.
 */
public class LabelSize {
    public double width;
    public double height;

    public LabelSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
