/*
 * Wraps a layout stage so that edges flagged true by a provider registered under EDGE_HIDE_KEY are
 * hidden while the wrapped stage runs. The edges are restored once it returns. When no provider is
 * registered under the key, the wrapped stage sees the whole graph.
 */
package layout.routing;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import layout.layout.AbstractLayoutStage;
import app.layout.LayoutGraph;
import layout.layout.LayoutStage;
import layout.util.GraphHider;

class EdgeHiderStage extends AbstractLayoutStage
{
    /**
     * Fixed string key; callers in the package get it through getEdgeHideKey to register their
     * flag provider.
     */
    private static final Object EDGE_HIDE_KEY;
    
    EdgeHiderStage(final LayoutStage layoutStage) {
        super(layoutStage);
    }
    
    @Override
    public boolean canLayout(final LayoutGraph graph) {
        return this.canLayoutCore(graph);
    }
    
    @Override
    public void doLayout(final LayoutGraph graph) {
        final DataProvider provider = graph.getDataProvider(EdgeHiderStage.EDGE_HIDE_KEY);
        GraphHider hider = null;
        if (provider != null) {
            hider = new GraphHider(graph);
            final EdgeCursor edgeCursor = graph.edges();
            while (edgeCursor.ok()) {
                final Edge edge = edgeCursor.edge();
                if (provider.getBool(edge)) {
                    hider.hide(edge);
                }
                edgeCursor.next();
            }
        }
        this.doLayoutCore(graph);
        if (hider != null) {
            // Restores everything this hider hid, so the graph leaves the stage with all its
            // edges.
            hider.unhideAll();
        }
    }
    
    static Object getEdgeHideKey() {
        return EdgeHiderStage.EDGE_HIDE_KEY;
    }
    
    static {
        EDGE_HIDE_KEY = "y.module.BusRouterModule.EdgeHiderStage.EDGE_HIDE_DPKEY";
    }
}
