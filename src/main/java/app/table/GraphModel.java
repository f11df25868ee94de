package app.table;

import app.base.Item;
import app.layout.LayoutGraph;

/**
 * The graph a view shows. Its node boxes are the geometry of the view's items.
 */
public class GraphModel extends LayoutGraph {
    public GraphPoint getCenter(Item item) {
        return new GraphPoint(this.getCenterX(item), this.getCenterY(item));
    }
}
