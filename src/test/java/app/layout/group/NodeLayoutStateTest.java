/*
 * Builds four nodes, marks two of them fixed through the FIXED data provider, and takes one
 * NodeLayoutState through its cycle. It reads metrics with copyNodeInfos, sums record lengths with
 * applyShifts, reuses records after reset, and then writes movable metrics back with
 * updateMovableNodes.
 */
package app.layout.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.base.HashDataMap;
import app.base.Item;
import app.layout.LayoutGraph;

public class NodeLayoutStateTest {
    @Test
    public void metricsRecordsShiftsAndWriteBack() {
        LayoutGraph graph = new LayoutGraph();
        // Locations are given as x, y pairs. The metrics read back one unit higher on each axis,
        // so n[1] placed at (3, 4) reads as (4, 5).
        double[] xy = {0, 0, 3, 4, 6, 8, 6, 0};
        Item[] n = new Item[4];
        for (int i = 0; i < 4; i++) {
            n[i] = graph.createNode();
            graph.setLocation(n[i], xy[2 * i], xy[2 * i + 1]);
        }
        HashDataMap fixed = new HashDataMap();
        fixed.setBool(n[2], true);
        fixed.setBool(n[3], true);
        graph.addDataProvider(LayoutKeys.FIXED, fixed);
        NodeLayoutState state = new NodeLayoutState(graph, 1);
        NodeMetrics[] m = state.copyNodeInfos();
        assertEquals(4, m[1].x(), 0);
        assertEquals(5, m[1].y(), 0);
        assertFalse(m[1].isFixed());
        assertTrue(m[2].isFixed());
        assertEquals(2, state.getMovableNodes().size());

        // Both ends fixed: the 8 long record does not count.
        EdgeRecord first = state.addRecord(m[0], m[1]);
        state.addRecord(m[1], m[2]);
        state.addRecord(m[2], m[3]);
        // The two counted records run from (1, 1) to (4, 5) and from (4, 5) to (7, 9), and each is
        // 5 long.
        assertEquals(10, state.applyShifts(), 1e-9);

        state.reset();
        assertEquals(0, state.getRecordCount());
        // After reset the first record object is handed out again rather than a new one. The new
        // record runs from (1, 1) to (7, 1), which is 6 long.
        assertSame(first, state.addRecord(m[0], m[3]));
        assertEquals(1, state.getRecordCount());
        assertEquals(6, state.applyShifts(), 1e-9);

        m[0].setY(50);
        m[3].setY(50);
        // Only the movable n[0] is written back, and its location becomes the metric values
        // themselves (x 1, y 50). The fixed n[3] keeps y 0 even though its metric changed.
        state.updateMovableNodes();
        assertEquals(50, graph.getY(n[0]), 0);
        assertEquals(1, graph.getX(n[0]), 0);
        assertEquals(0, graph.getY(n[3]), 0);
    }
}
