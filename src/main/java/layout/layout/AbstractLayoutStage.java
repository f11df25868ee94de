package layout.layout;

import app.layout.LayoutGraph;
import label.layout.LayoutStep;

/**
 * A stage that wraps a core stage, given to the constructor or as the next stage of a chain.
 */
public abstract class AbstractLayoutStage implements LayoutStep {
    private LayoutStage core;

    protected AbstractLayoutStage() {
    }

    protected AbstractLayoutStage(LayoutStage core) {
        this.core = core;
    }

    public void setNextStage(LayoutStage next) {
        core = next;
    }

    /** True without a core, else what the core says. */
    protected boolean canLayoutCore(LayoutGraph graph) {
        return core == null || core.canLayout(graph);
    }

    /** Runs the core, if there is one. */
    protected void doLayoutCore(LayoutGraph graph) {
        if (core != null) {
            core.doLayout(graph);
        }
    }
}
