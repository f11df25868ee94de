/*
 * Pairs a node and an index with its own Random, seeded from the next int of the placement
 * context's shared generator. Each seed's sequence therefore depends only on creation order and
 * that generator's state.
 */
package app.layout.group;

import java.util.Random;

class NodeSeed {
    private app.base.Item node;
    private int index;
    private Random random;
    private final PlacementContext placementContext;

    NodeSeed(PlacementContext placementContext, app.base.Item node, int index) {
        this.placementContext = placementContext;
        this.node = node;
        this.index = index;
        this.random = new Random(PlacementContext.getRandom(placementContext).nextInt());
    }

    public Random getRandom() {
        return this.random;
    }

    public app.base.Item getNode() {
        return this.node;
    }

    public int getIndex() {
        return this.index;
    }
}
