/*
 * Keeps the anchor point and size objects given at construction. toString prints the anchor and
 * then either the width and height, or a note when the size is null.
 */
package app.geom;

/**
 * A label's box: its anchor, the lower-left corner, and its size.
 */
public class LabelBox {
    private final LabelPoint anchor;
    private final LabelSize size;

    public LabelBox(LabelPoint anchor, LabelSize size) {
        this.anchor = anchor;
        this.size = size;
    }

    public LabelPoint getAnchor() {
        return anchor;
    }

    public LabelSize getSize() {
        return size;
    }

    public String toString() {
        return "LabelBox[anchor=" + anchor + (size == null ? ", no size]" : ", width=" + size.getWidth() + ", height=" + size.getHeight() + "]");
    }
}
