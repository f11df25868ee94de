package app.geom;

/**
 * The size of the node layout a label belongs to.
 */
public class NodeRealizer extends LabelSize {
    public NodeRealizer(double width, double height) {
        super(width, height);
    }
}
