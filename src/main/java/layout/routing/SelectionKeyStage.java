/*
 * A SelectionRouter that first applies its parent's selection keys. When storeSelection is set, it
 * also marks each edge label with the selection state of its edge in input. That map is registered
 * under "selectionDPKey", the key SelectionLayoutStage reads for label placement and then removes.
 */
package layout.routing;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import app.base.MutableDataMap;
import layout.layout.EdgeLabel;
import app.layout.LayoutGraph;
import layout.layout.router.SelectionRouter;
import layout.util.DataMaps;

class SelectionKeyStage extends SelectionRouter {
    /**
     * Decides whether the per-label selection map is built and registered.
     */
    private boolean storeSelection;
    
    SelectionKeyStage(final boolean storeSelection) {
        this.storeSelection = storeSelection;
    }
    
    @Override
    protected void applySelectionKeys(final LayoutGraph graph, final EdgeMap input) {
        super.applySelectionKeys(graph, input);
        if (this.storeSelection) {
            // Each edge label inherits the selection state of its edge.
            final String selectKey = "selectionDPKey";
            final MutableDataMap map = DataMaps.createMap();
            final EdgeCursor edgeCursor = graph.edges();
            while (edgeCursor.ok()) {
                final Edge edge = edgeCursor.edge();
                final EdgeLabel[] labels = graph.getEdgeLabels(edge);
                final boolean selected = input.getBool(edge);
                for (int i = 0; i < labels.length; ++i) {
                    map.setBool(labels[i], selected);
                }
                edgeCursor.next();
            }
            // This key must match the one SelectionLayoutStage uses, or its label placement finds
            // no selection.
            graph.addDataProvider(selectKey, map);
        }
    }
}
