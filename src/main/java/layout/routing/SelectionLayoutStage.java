/*
 * Runs the core layout and then, when enabled, places only the edge labels selected by the
 * provider under "selectionDPKey". It then removes that provider, which is registered by
 * SelectionKeyStage.
 */
package layout.routing;

import layout.layout.AbstractLayoutStage;
import app.layout.LayoutGraph;
import layout.layout.labeling.LabelPlacer;

class SelectionLayoutStage extends AbstractLayoutStage
{
    private boolean selectionEnabled;
    
    SelectionLayoutStage(final boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }
    
    @Override
    public boolean canLayout(final LayoutGraph graph) {
        return this.canLayoutCore(graph);
    }
    
    @Override
    public void doLayout(final LayoutGraph graph) {
        // The core layout runs first, so labels are placed along the final edge routes.
        this.doLayoutCore(graph);
        if (this.selectionEnabled) {
            final String selectKey = "selectionDPKey";
            final LabelPlacer layouter = new LabelPlacer();
            layouter.setMode((byte)0);
            layouter.setPlaceNodeLabels(false);
            layouter.setPlaceEdgeLabels(true);
            layouter.setSelectionKey(selectKey);
            layouter.doLayout(graph);
            // Removing the key keeps the label selection from lasting beyond this run.
            graph.removeDataProvider(selectKey);
        }
    }
}
