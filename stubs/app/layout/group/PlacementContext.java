package app.layout.group;

import java.util.Random;

import app.base.ItemCursor;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import layout.layout.ComponentLayouter;
import layout.layout.LayoutStage;

/**
 * Stand-in for the GRIP force-directed layouter, which is not rebuilt here. Its settings are
 * real; its run places the nodes on a grid in node order, the preferred edge length apart (plus
 * the largest node side when node sizes are used), each moved a little by its NodeSeed's random,
 * and then runs its component layouter. Rounds, temperature, smart placement and
 * multi-threading are only kept.
 */
public class PlacementContext implements LayoutStage {
    private int preferredEdgeLength = 80;
    private int initialRounds = 15;
    private int finalRounds = 20;
    private int initialTemperature = 10;
    private boolean useNodeSizes = true;
    private boolean deterministic;
    private boolean smartInitialPlacement;
    private boolean multiThreadingAllowed;
    private final ComponentLayouter componentLayouter = new ComponentLayouter();
    private Random random;

    /** The shared random of the current run; seeded with 0 when deterministic. */
    static Random getRandom(PlacementContext context) {
        if (context.random == null) {
            context.random = context.deterministic ? new Random(0L) : new Random();
        }
        return context.random;
    }

    public boolean canLayout(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        random = null;
        double spacing = preferredEdgeLength;
        for (ItemCursor c = graph.nodes(); useNodeSizes && c.ok(); c.next()) {
            NodeBounds b = graph.getBounds(c.current());
            spacing = Math.max(spacing, preferredEdgeLength + Math.max(b.width(), b.height()));
        }
        int columns = (int) Math.ceil(Math.sqrt(graph.nodeCount()));
        for (ItemCursor c = graph.nodes(); c.ok(); c.next()) {
            NodeSeed seed = new NodeSeed(this, c.current(), c.current().getIndex());
            int i = seed.getIndex();
            double jitter = spacing / 10;
            graph.setLocation(seed.getNode(), (i % columns) * spacing + seed.getRandom().nextDouble() * jitter,
                    (i / columns) * spacing + seed.getRandom().nextDouble() * jitter);
        }
        componentLayouter.doLayout(graph);
    }

    public LayoutStage getComponentLayouter() {
        return componentLayouter;
    }

    public int getPreferredEdgeLength() {
        return preferredEdgeLength;
    }

    public void setPreferredEdgeLength(int preferredEdgeLength) {
        this.preferredEdgeLength = preferredEdgeLength;
    }

    public int getInitialRounds() {
        return initialRounds;
    }

    public void setInitialRounds(int initialRounds) {
        this.initialRounds = initialRounds;
    }

    public int getFinalRounds() {
        return finalRounds;
    }

    public void setFinalRounds(int finalRounds) {
        this.finalRounds = finalRounds;
    }

    public int getInitialTemperature() {
        return initialTemperature;
    }

    public void setInitialTemperature(int initialTemperature) {
        this.initialTemperature = initialTemperature;
    }

    public boolean isUseNodeSizes() {
        return useNodeSizes;
    }

    public void setUseNodeSizes(boolean useNodeSizes) {
        this.useNodeSizes = useNodeSizes;
    }

    public boolean isDeterministic() {
        return deterministic;
    }

    public void setDeterministic(boolean deterministic) {
        this.deterministic = deterministic;
    }

    public void setSmartInitialPlacement(boolean smartInitialPlacement) {
        this.smartInitialPlacement = smartInitialPlacement;
    }

    public void setMultiThreadingAllowed(boolean multiThreadingAllowed) {
        this.multiThreadingAllowed = multiThreadingAllowed;
    }
}
