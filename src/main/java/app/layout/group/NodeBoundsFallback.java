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
     * With labels the base calculation is used; with none the node's own bounds come back as a new
     * rectangle.
     */
    public Rectangle2D calculate(LayoutGraph graph, app.base.Item node, LabelList labels) {
        if (!labels.isEmpty())
            return super.calculate(graph, node, labels);
        NodeBounds box = graph.getBoundsOf(node);
        return new Rectangle2D.Double(box.x(), box.y(), box.width(), box.height());
    }
}
