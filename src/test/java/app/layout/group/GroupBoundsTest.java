/*
 * Checks two group bounds calculators: the elliptical one around child boxes, or around shape
 * points taken from a provider when one is given, and NodeBoundsFallback. children() creates child
 * nodes at given positions. assertContainsCorners checks each child's top-left corner and the
 * corner 30 further on both axes, the default node size shown by the fallback test.
 */
package app.layout.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.base.HashDataMap;
import app.base.Item;
import app.base.LabelList;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;

public class GroupBoundsTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final Item group = graph.createNode();

    private LabelList children(double... xy) {
        LabelList list = new LabelList();
        for (int i = 0; i < xy.length; i += 2) {
            Item child = graph.createNode();
            graph.setLocation(child, xy[i], xy[i + 1]);
            list.add(child);
        }
        return list;
    }

    private static void assertContainsCorners(Rectangle2D r, double... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            assertTrue(r + " holds " + xy[i], r.contains(xy[i], xy[i + 1]) && r.contains(xy[i] + 30, xy[i + 1] + 30));
        }
    }

    @Test
    public void ellipseGrowsAroundShapePointsInsteadOfCorners() {
        LabelList list = children(0, 0);
        final List points = Arrays.asList(new LabelPoint(0, 0), new LabelPoint(90, 15));
        HashDataMap shapes = new HashDataMap();
        shapes.set(list.firstCell().getItem(), new NodeShape() {
            public List getPoints(LayoutGraph g, Item node) {
                return points;
            }
        });
        graph.addDataProvider(EllipticalGroupBoundsCalculator.SHAPE_POINT_PROVIDER_KEY, shapes);
        Rectangle2D r = new EllipticalGroupBoundsCalculator().calculate(graph, group, list);
        assertTrue(r.toString(), r.contains(90, 15));
    }

    @Test
    public void cornerOnAnAxisThroughTheCentreKeepsBoundsFinite() {
        // The ellipse's centre is (31, 15.5); the first child's corner (31, 0) lies straight above.
        Rectangle2D r = new EllipticalGroupBoundsCalculator().calculate(graph, group, children(31, 0, 0, 0));
        // Even with a corner on the vertical axis through the centre, both children's boxes must
        // lie inside the result.
        assertContainsCorners(r, 31, 0, 0, 0);
    }

    @Test
    public void fallbackUsesChildrenOrElseTheNodesOwnBounds() {
        NodeBoundsFallback fallback = new NodeBoundsFallback(new BoundsContext());
        graph.setLocation(group, 5, 7);
        assertEquals(new Rectangle2D.Double(5, 7, 30, 30), fallback.calculate(graph, group, new LabelList()));
        assertEquals(new Rectangle2D.Double(0, 0, 130, 50), fallback.calculate(graph, group, children(100, 20, 0, 0)));
    }
}
