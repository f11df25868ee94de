package app.layout;

/**
 * A node's box under the name its callers in app.layout.edge use; all the work is NodeBounds'.
 */
public class NodeRect extends NodeBounds {
    public NodeRect(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
