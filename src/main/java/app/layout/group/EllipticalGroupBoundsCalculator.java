/*
 * Computes a group's bounds by growing an ellipse until it holds every child's points, then passes
 * the ellipse's bounding box to the base calculator. For each child, the points come from the
 * shape-point provider when it gives a non-empty list; otherwise the four corners of the child's
 * layout bounds are used.
 */
package app.layout.group;

import app.base.DataProvider;
import app.base.ItemCursor;
import app.base.LabelList;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import app.layout.bounds.BoundsCalculator;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Grows an ellipse around every child node and derives the bounds from that ellipse's bounding
 * box.
 */
public class EllipticalGroupBoundsCalculator extends BoundsCalculator {
    /**
     * A graph data provider under this key may map child nodes to NodeShape objects whose points
     * replace the node's corners.
     */
    public static final Object SHAPE_POINT_PROVIDER_KEY = "y.layout.organic.EllipticalGroupBoundsCalculator#SHAPE_POINT_PROVIDER_DPKEY";

    public Rectangle2D calculate(LayoutGraph graph, app.base.Item item, LabelList children) {
        boolean stopped = GroupLayouter.stopped;
        DataProvider shapePointsProvider = graph.getDataProvider(SHAPE_POINT_PROVIDER_KEY);
        // The base result only supplies the starting center; its size is not used.
        Rectangle2D box = super.calculate(graph, item, children);
        // Ellipse2D.Double takes the frame's top-left corner, so the 1 by 1 ellipse starts just
        // below and right of the box center.
        Ellipse2D.Double geom = new Ellipse2D.Double(box.getCenterX(), box.getCenterY(), 1.0, 1.0);
        ItemCursor cursor = children.itemCursor();
        while (cursor.valid()) {
            NodeBounds bounds;
            List cornerPoints;
            LabelPoint p;
            NodeShape shape;
            // shape points, if provided, replace the corners of the node bounds
            if (shapePointsProvider != null && (shape = (NodeShape)shapePointsProvider.get(cursor.current())) != null && ((cornerPoints = shape.getPoints(graph, cursor.current())) != null && !cornerPoints.isEmpty())) {
                for (int i = 0; i < cornerPoints.size(); ++i) {
                    p = (LabelPoint)cornerPoints.get(i);
                    this.expandToInclude(geom, p.x, p.y);
                    if (stopped)
                        break;
                }
                if (stopped)
                    break;
            } else {
                bounds = graph.getBounds(cursor.current());
                this.expandToInclude(geom, bounds.x(), bounds.y());
                this.expandToInclude(geom, bounds.x() + bounds.width(), bounds.y());
                this.expandToInclude(geom, bounds.x(), bounds.y() + bounds.height());
                this.expandToInclude(geom, bounds.x() + bounds.width(), bounds.y() + bounds.height());
            }
            cursor.next();
            if (!stopped) continue;
            break;
        }
        // The four-argument base calculate receives the ellipse's bounding box in place of the
        // child box.
        return calculate(graph, item, children, geom.getBounds2D());
    }

    void expandToInclude(Ellipse2D.Double geom, double x, double y) {
        // Points already inside leave the ellipse unchanged.
        if (!geom.contains(x, y)) {
            double radiusX = geom.getWidth() / 2.0;
            double radiusY = geom.getHeight() / 2.0;
            double centerX = geom.getCenterX();
            double centerY = geom.getCenterY();
            double dx = x - centerX;
            double dy = y - centerY;
            double dxNorm = dx / radiusX;
            double dyNorm = dy / radiusY;
            // Both radii grow by the same factor about a fixed center until the point lies on the
            // boundary. For center (0,0), radii 1 and 1 and point (3,0), normLength is 3, each
            // side grows by 2 and the radii become 3, so an ellipse started at 1 by 1 stays a
            // circle.
            double normLength = Math.sqrt(dxNorm * dxNorm + dyNorm * dyNorm);
            double enlargeX = (normLength - 1.0) * radiusX;
            double enlargeY = (normLength - 1.0) * radiusY;
            geom.setFrame(geom.getX() - enlargeX, geom.getY() - enlargeY, geom.getWidth() + 2.0 * enlargeX, geom.getHeight() + 2.0 * enlargeY);
        }
    }
}
