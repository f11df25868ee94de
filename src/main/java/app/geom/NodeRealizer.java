package app.geom;

/**
 * The size of a label's node layout: the width and height that the label model places around
 * its node, as a label layout context gives them.
 */
public class NodeRealizer extends LabelSize {
    public NodeRealizer(double width, double height) {
        super(width, height);
    }
}
