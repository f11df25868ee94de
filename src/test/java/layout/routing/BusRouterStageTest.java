/*
 * Runs BusRouterStage ahead of a GroupedGraph acting as its final stage, then checks what that
 * core saw and what the graph holds afterwards. The edge gb, which leaves group g, is hidden from
 * the core, then routed and its label placed. The flat graph and the run without label selection
 * show which of these steps depend on grouping and which on setSelectLabels.
 */
package layout.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.HashDataMap;
import app.geom.LabelPoint;
import label.layout.LayoutSequence;
import layout.layout.LayoutStage;

import java.util.Arrays;

import org.junit.Test;

public class BusRouterStageTest {
    private final BusRouterStage stage = new BusRouterStage();

    private static void assertAt(double x, double y, LabelPoint p) {
        assertEquals(x + ", " + y, p.x + ", " + p.y);
    }

    @Test
    public void hidesGroupEdgesFromCoreThenRoutesThemAndPlacesTheirLabels() {
        GroupedGraph graph = new GroupedGraph(true);
        HashDataMap callers = new HashDataMap();
        graph.addDataProvider(LayoutStage.SELECTED_EDGES_KEY, callers);
        new LayoutSequence(stage, graph).doLayout(graph);
        // The core saw only ab; gb was hidden for the core's run and restored afterwards, as the
        // edge count of 2 shows.
        assertEquals(Arrays.asList(graph.ab), graph.seenEdges);
        assertEquals(2, graph.edgeCount());
        assertEquals(1, graph.getBends(graph.gb).size());
        assertAt(315, 15, (LabelPoint) graph.getBends(graph.gb).get(0));
        // gb's label lies on the route's first, horizontal leg, at y 15 like the bend and short of
        // its x.
        assertAt(215, 15, graph.gbLabel.getLocation());
        assertTrue(graph.getBends(graph.ab).isEmpty());
        assertAt(0, 0, graph.abLabel.getLocation());
        // The caller's own provider under the selection key is back in place once the stage
        // finishes, and no label selection is left behind.
        assertSame(callers, graph.getDataProvider(LayoutStage.SELECTED_EDGES_KEY));
        assertNull(graph.getDataProvider("SELECTED_LABELS"));
    }

    @Test
    public void flatGraphOnlyRunsTheCore() {
        GroupedGraph graph = new GroupedGraph(false);
        new LayoutSequence(stage, graph).doLayout(graph);
        assertEquals(Arrays.asList(graph.gb, graph.ab), graph.seenEdges);
        assertTrue(graph.getBends(graph.gb).isEmpty());
    }

    @Test
    public void withoutSelectLabelsRoutedLabelsStay() {
        GroupedGraph graph = new GroupedGraph(true);
        stage.setSelectLabels(false);
        new LayoutSequence(stage, graph).doLayout(graph);
        assertFalse(graph.getBends(graph.gb).isEmpty());
        assertAt(0, 0, graph.gbLabel.getLocation());
        assertNull(graph.getDataProvider(LayoutStage.SELECTED_EDGES_KEY));
    }
}
