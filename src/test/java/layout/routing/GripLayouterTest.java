/*
 * Runs GripLayouter on a small graph of two separate edges. It checks that the options start from
 * a fresh PlacementContext's values, that out-of-range settings are clamped, and that the chosen
 * settings shape the result.
 */
package layout.routing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.base.Item;
import app.layout.LayoutGraph;
import app.layout.group.PlacementContext;
import layout.option.OptionHandler;

public class GripLayouterTest {
    /** Runs the module on two edges, 0-1 and 2-3, and returns the x and y of each node. */
    private static double[] run(GripLayouter module) {
        LayoutGraph graph = new LayoutGraph();
        Item[] n = new Item[4];
        for (int i = 0; i < 4; i++) {
            n[i] = graph.createNode();
        }
        graph.createEdge(n[0], n[1]);
        graph.createEdge(n[2], n[3]);
        module.start(graph);
        // Node i's x goes at index 2i and its y at 2i + 1, so node 1 is read from indices 2 and 3
        // below.
        double[] xy = new double[8];
        for (int i = 0; i < 4; i++) {
            xy[2 * i] = graph.getX(n[i]);
            xy[2 * i + 1] = graph.getY(n[i]);
        }
        return xy;
    }

    @Test
    public void optionsComeFromAContextClampedAndDriveTheLayout() {
        GripLayouter module = new GripLayouter();
        OptionHandler options = module.getOptionHandler();
        PlacementContext defaults = new PlacementContext();
        assertEquals(defaults.getInitialRounds(), options.getInt("INITIAL_ROUNDS"));
        assertEquals(defaults.isDeterministic(), options.getBool("DETERMINISTIC_MODE"));
        assertTrue(options.getBool("ALLOW_MULTI_THREADING"));
        options.set("PREFERRED_EDGE_LENGTH", Integer.valueOf(1000));
        options.set("INITIAL_TEMPERATURE", Integer.valueOf(1));
        // The edge length of 1000 is cut down to 300, and the temperature of 1 is raised to 5.
        assertEquals(300, options.getInt("PREFERRED_EDGE_LENGTH"));
        assertEquals(5, options.getInt("INITIAL_TEMPERATURE"));
        options.set("USE_NODE_SIZES", Boolean.FALSE);
        options.set("DETERMINISTIC_MODE", Boolean.TRUE);

        double[] xy = run(module);
        // Nodes 0 and 1 are neighbours on the grid, the clamped 300 apart.
        assertEquals(300, Math.hypot(xy[2] - xy[0], xy[3] - xy[1]), 30);
        // With deterministic mode on, a second run on a new graph must give exactly the same
        // coordinates.
        assertArrayEquals(xy, run(module), 0);
    }
}
