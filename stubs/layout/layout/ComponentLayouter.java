package layout.layout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.base.EdgeCursor;
import app.base.Item;
import app.base.ItemCursor;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;

/**
 * Stand-in for the component arranger, which is not rebuilt here: it runs its core, then sets
 * the connected components side by side in one row, tops aligned, a fixed gap apart, in the order
 * of their first nodes. The style is only kept.
 */
public class ComponentLayouter extends AbstractLayoutStage {
    private static final double GAP = 40;

    private byte style;

    public void setStyle(byte style) {
        this.style = style;
    }

    public boolean canLayout(LayoutGraph graph) {
        return canLayoutCore(graph);
    }

    public void doLayout(LayoutGraph graph) {
        doLayoutCore(graph);
        HashSet seen = new HashSet();
        double left = 0;
        for (ItemCursor c = graph.nodes(); c.ok(); c.next()) {
            if (seen.add(c.current())) {
                List nodes = new ArrayList();
                nodes.add(c.current());
                for (int i = 0; i < nodes.size(); i++) {
                    Item n = (Item) nodes.get(i);
                    for (int pass = 0; pass < 2; pass++) {
                        for (EdgeCursor ec = pass == 0 ? n.outEdges() : n.inEdges(); ec.ok(); ec.next()) {
                            Item other = pass == 0 ? ec.current().target() : ec.current().source();
                            if (seen.add(other)) {
                                nodes.add(other);
                            }
                        }
                    }
                }
                left += place(graph, nodes, left) + GAP;
            }
        }
    }

    /** Moves one component so its box starts at (left, 0); returns the box's width. */
    private static double place(LayoutGraph graph, List nodes, double left) {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        for (int i = 0; i < nodes.size(); i++) {
            NodeBounds b = graph.getBounds((Item) nodes.get(i));
            minX = Math.min(minX, b.x());
            minY = Math.min(minY, b.y());
            maxX = Math.max(maxX, b.x() + b.width());
        }
        for (int i = 0; i < nodes.size(); i++) {
            NodeBounds b = graph.getBounds((Item) nodes.get(i));
            b.setLocation(b.x() - minX + left, b.y() - minY);
        }
        return maxX - minX;
    }
}
