/*
 * Checks that EdgeHiderStage removes the edges its hide provider flags while its core, the
 * GroupedGraph itself, runs, and puts them back afterwards. Without such a provider, every edge
 * reaches the core.
 */
package layout.routing;

import static org.junit.Assert.assertEquals;

import app.base.HashDataMap;

import java.util.Arrays;

import org.junit.Test;

public class EdgeHiderStageTest {
    private final GroupedGraph graph = new GroupedGraph(false);

    @Test
    public void hidesFlaggedEdgesWhileTheCoreRuns() {
        HashDataMap hide = new HashDataMap();
        hide.setBool(graph.gb, true);
        graph.addDataProvider(EdgeHiderStage.getEdgeHideKey(), hide);
        new EdgeHiderStage(graph).doLayout(graph);
        assertEquals(Arrays.asList(graph.ab), graph.seenEdges);
        assertEquals(2, graph.edgeCount());
    }

    @Test
    public void withoutProviderHidesNothing() {
        new EdgeHiderStage(graph).doLayout(graph);
        assertEquals(Arrays.asList(graph.gb, graph.ab), graph.seenEdges);
    }
}
