/*
 * Checks that in deterministic mode each NodeSeed draws from its context's shared random source.
 * Two seeds from one context differ, while a fresh context repeats the first value.
 */
package app.layout.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import app.layout.LayoutGraph;

public class NodeSeedTest {
    /**
     * Builds a seed on a new node in its own graph and returns that seed's first long.
     */
    private static long draw(PlacementContext context) {
        return new NodeSeed(context, new LayoutGraph().createNode(), 0).getRandom().nextLong();
    }

    @Test
    public void seedsFollowTheSharedRandomInConstructionOrder() {
        PlacementContext one = new PlacementContext();
        PlacementContext two = new PlacementContext();
        one.setDeterministic(true);
        two.setDeterministic(true);
        long first = draw(one);
        assertNotEquals(first, draw(one));
        assertEquals(first, draw(two));
    }
}
