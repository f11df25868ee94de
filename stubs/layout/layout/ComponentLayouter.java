package layout.layout;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;

import app.base.EdgeCursor;
import app.base.Item;
import app.base.ItemCursor;
import app.base.ItemLink;
import app.base.LabelList;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import app.layout.bounds.BoundsCalculator;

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
                LabelList nodes = new LabelList();
                nodes.add(c.current());
                for (ItemLink cell = nodes.firstCell(); cell != null; cell = cell.getNext()) {
                    Item n = (Item) cell.getItem();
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
    private static double place(LayoutGraph graph, LabelList nodes, double left) {
        Rectangle2D box = new BoundsCalculator().calculate(graph, null, nodes);
        for (ItemCursor c = nodes.itemCursor(); c.ok(); c.next()) {
            NodeBounds b = graph.getBounds(c.current());
            b.setLocation(b.x() - box.getX() + left, b.y() - box.getY());
        }
        return box.getWidth();
    }
}
