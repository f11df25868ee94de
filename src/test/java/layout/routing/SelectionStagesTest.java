/*
 * Chains a SelectionLayoutStage, then a SelectionKeyStage appended behind it, then a final stage,
 * on a grouped GroupedGraph. With the recording graph as the final stage, the tests show that the
 * key stage publishes only gb and its label as selected, and a label selection only when
 * storeSelection is set. With an EdgeRouter limited to selected edges, they show that the selected
 * label gets placed and that both keys are gone afterwards.
 */
package layout.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import label.layout.LayoutSequence;
import layout.layout.LayoutStage;
import layout.layout.routing.EdgeRouter;

import org.junit.Test;

/**
 * SelectionKeyStage as the step after a SelectionLayoutStage, as they meet.
 */
public class SelectionStagesTest {
    private final GroupedGraph graph = new GroupedGraph(true);

    private void run(boolean storeSelection, LayoutStage finalStage) {
        LayoutSequence sequence = new LayoutSequence(new SelectionLayoutStage(true), finalStage);
        sequence.appendLayout(new SelectionKeyStage(storeSelection));
        sequence.doLayout(graph);
    }

    @Test
    public void selectionKeyStagePublishesEdgeAndLabelSelection() {
        run(true, graph);
        assertTrue(graph.seenSelectedEdges.getBool(graph.gb));
        assertFalse(graph.seenSelectedEdges.getBool(graph.ab));
        assertTrue(graph.seenSelectedLabels.getBool(graph.gbLabel));
        assertFalse(graph.seenSelectedLabels.getBool(graph.abLabel));
        assertNull(graph.getDataProvider(LayoutStage.SELECTED_EDGES_KEY));
    }

    @Test
    public void withoutStoreSelectionNoLabelSelection() {
        run(false, graph);
        assertTrue(graph.seenSelectedEdges.getBool(graph.gb));
        assertNull(graph.seenSelectedLabels);
    }

    @Test
    public void selectionLayoutStagePlacesSelectedLabelsAndRemovesKey() {
        EdgeRouter router = new EdgeRouter();
        // Scope 2 makes the router route only the edges selected under the key it is given, here
        // the one the key stage publishes.
        router.setScope((byte) 2);
        router.setSelectionKey(LayoutStage.SELECTED_EDGES_KEY);
        run(true, router);
        assertEquals(215.0, graph.gbLabel.getLocation().x, 0);
        assertEquals(15.0, graph.gbLabel.getLocation().y, 0);
        assertEquals(0.0, graph.abLabel.getLocation().x, 0);
        assertTrue(graph.getBends(graph.ab).isEmpty());
        assertNull(graph.getDataProvider("selectionDPKey"));
    }
}
