/*
 * Checks that EdgeFlipper.flipEdges triangulates nodes placed at given points, storing the edges
 * as records in a NodeLayoutState and adding none to the graph. flip() turns the records into
 * sorted "i-j" strings from node indices, and the size check shows that no pair is recorded twice.
 */
package app.layout.group;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

import app.layout.LayoutGraph;

public class EdgeFlipperTest {
    /** Lays the points out as nodes, flips, and returns the records as "i-j" with i < j. */
    private static TreeSet flip(NodeLayoutState[] out, double... xy) {
        LayoutGraph graph = new LayoutGraph();
        for (int i = 0; i < xy.length; i += 2) {
            graph.setLocation(graph.createNode(), xy[i], xy[i + 1]);
        }
        NodeLayoutState state = new NodeLayoutState(graph, 0);
        EdgeFlipper.flipEdges(state);
        assertEquals(0, graph.edgeCount());
        TreeSet records = new TreeSet();
        for (int i = 0; i < state.getRecordCount(); i++) {
            int a = state.getRecord(i).source().getItem().getIndex();
            int b = state.getRecord(i).target().getItem().getIndex();
            records.add(Math.min(a, b) + "-" + Math.max(a, b));
        }
        // The set would drop a repeated pair, so equal sizes mean each record joins a distinct
        // pair of nodes.
        assertEquals(state.getRecordCount(), records.size());
        if (out != null) {
            out[0] = state;
        }
        return records;
    }

    @Test
    public void squareWithCentreGetsSidesAndSpokes() {
        assertEquals("[0-1, 0-2, 0-4, 1-3, 1-4, 2-3, 2-4, 3-4]",
                flip(null, 0, 0, 10, 0, 0, 10, 10, 10, 5, 5).toString());
    }

    @Test
    public void edgeWhoseCircleHoldsTheFourthPointIsFlipped() {
        // Inserted in x order, n1-n2 is drawn first; n3 lies inside circle(n0, n1, n2).
        assertEquals("[0-1, 0-2, 0-3, 1-3, 2-3]", flip(null, 0, 0, 1, 3, 2, 0, 2.2, 1.5).toString());
    }

    @Test
    public void pointsWithEqualXAreNudgedApart() {
        NodeLayoutState[] state = new NodeLayoutState[1];
        assertEquals("[0-1, 0-2, 1-2]", flip(state, 0, 0, 0, 0, 5, 5).toString());
        assertEquals(0.1, state[0].getNodeInfoAt(1).y(), 1e-9);
    }
}
