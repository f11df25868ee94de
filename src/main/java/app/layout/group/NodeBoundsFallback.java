package app.layout.group;

import app.base.LabelList;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import app.layout.bounds.BoundsCalculator;

import java.awt.geom.Rectangle2D;

class NodeBoundsFallback extends BoundsCalculator {
    private final BoundsContext owner;

    NodeBoundsFallback(BoundsContext owner) {
        this.owner = owner;
    }

    /**
     * With children the base calculation is used; with none the node's own bounds come back as a new
     * rectangle.
     */
    public Rectangle2D calculate(LayoutGraph graph, app.base.Item node, LabelList children) {
        if (!children.isEmpty())
            return super.calculate(graph, node, children);
        NodeBounds box = graph.getBoundsOf(node);
        return new Rectangle2D.Double(box.x(), box.y(), box.width(), box.height());
    }
}
