package layout.layout;

import app.layout.LayoutGraph;

/**
 * A layout algorithm, or one stage of one, that runs on a layout graph.
 */
public interface LayoutStage {
    /** Key of the edge selection that a stage publishes for the stages it runs. */
    Object SELECTED_EDGES_KEY = "layout.layout.LayoutStage.SELECTED_EDGES_KEY";

    boolean canLayout(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}
