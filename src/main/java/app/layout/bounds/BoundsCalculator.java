package app.layout.bounds;

import app.base.Item;
import app.base.ItemCursor;
import app.base.LabelList;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;

import java.awt.geom.Rectangle2D;

/**
 * Computes the bounds of a group node from its children.
 */
public class BoundsCalculator {
    /**
     * The union of the children's bounds, handed to the finishing step; no children give an empty
     * box at the origin.
     */
    public Rectangle2D calculate(LayoutGraph graph, Item group, LabelList children) {
        Rectangle2D box = null;
        for (ItemCursor c = children.itemCursor(); c.ok(); c.next()) {
            NodeBounds b = graph.getBounds(c.current());
            Rectangle2D r = new Rectangle2D.Double(b.x(), b.y(), b.width(), b.height());
            if (box == null) {
                box = r;
            } else {
                box.add(r);
            }
        }
        return calculate(graph, group, children, box == null ? new Rectangle2D.Double() : box);
    }

    /**
     * The finishing step that turns the box around the children into the group's bounds;
     * here the box itself.
     */
    protected Rectangle2D calculate(LayoutGraph graph, Item group, LabelList children, Rectangle2D box) {
        return box;
    }
}
