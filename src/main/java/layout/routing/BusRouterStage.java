/*
 * Lays out a graph with the inherited core layout, then routes the edges that touch group nodes in
 * a separate pass. A flat graph goes straight to doLayoutCore. Otherwise every edge whose source
 * or target is a group node is marked in an edge map and hidden, and the core layout runs without
 * those edges. The edges are then unhidden and routed by coreLayouter, with the map registered
 * under dpKey. If selectLabels is set, a LabelPlacer then places the labels of those edges only.
 */
package layout.routing;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import layout.layout.AbstractLayoutStage;
import app.layout.LayoutGraph;
import layout.layout.LayoutStage;
import app.layout.grouping.Grouping;
import layout.layout.labeling.LabelPlacer;
import layout.layout.routing.EdgeRouter;
import layout.util.GraphHider;

class BusRouterStage extends AbstractLayoutStage
{
    /**
     * When true, the labels of the rerouted group-node edges are placed again after routing.
     */
    private boolean selectLabels;
    /**
     * Stage that routes the marked edges in runWithSelectionKeys; when it is null that routing
     * pass is skipped.
     */
    private LayoutStage coreLayouter;
    /**
     * Key under which the map of marked edges is registered while coreLayouter runs.
     */
    private Object dpKey;
    
    public BusRouterStage() {
        this.selectLabels = true;
        // Defaults to an EdgeRouter, which runWithSelectionKeys limits to the marked edges through
        // its scope and selection key.
        this.coreLayouter = new EdgeRouter();
        this.dpKey = LayoutStage.SELECTED_EDGES_KEY;
    }
    
    public boolean isSelectLabels() {
        return this.selectLabels;
    }
    
    public void setSelectLabels(final boolean selectLabels) {
        this.selectLabels = selectLabels;
    }
    
    public Object getDpKey() {
        return this.dpKey;
    }
    
    public void setDpKey(final Object dpKey) {
        this.dpKey = dpKey;
    }
    
    public LayoutStage getCoreLayouter() {
        return this.coreLayouter;
    }
    
    public void setCoreLayouter(final LayoutStage coreLayouter) {
        this.coreLayouter = coreLayouter;
    }
    
    @Override
    public boolean canLayout(final LayoutGraph graph) {
        return true;
    }
    
    @Override
    public void doLayout(final LayoutGraph graph) {
        // A flat graph has no group nodes, so no edges need to be split off.
        if (Grouping.isFlat(graph)) {
            this.doLayoutCore(graph);
            return;
        }
        final Grouping grouping = new Grouping(graph);
        final GraphHider hider = new GraphHider(graph);
        final EdgeMap selectedEdgesSet = graph.createEdgeMap();
        boolean selectedEdges = false;
        // Edges at group nodes are hidden from the core layout and routed afterwards.
        final EdgeCursor edgeCursor = graph.edges();
        while (edgeCursor.ok()) {
            final Edge edge = edgeCursor.edge();
            if (grouping.isGroupNode(edge.source()) || grouping.isGroupNode(edge.target())) {
                selectedEdgesSet.setBool(edge, true);
                hider.hide(edge);
                // The flag only records that at least one edge was marked, so routing and label
                // placement are skipped when none was.
                if (!selectedEdges) {
                    selectedEdges = true;
                }
            }
            edgeCursor.next();
        }
        this.doLayoutCore(graph);
        if (selectedEdges) {
            // The hidden edges are restored before routing so that coreLayouter can see and route
            // them.
            hider.unhideEdges();
            this.runWithSelectionKeys(graph, selectedEdgesSet);
            if (this.selectLabels) {
                // SelectedLabelsProvider derives its label selection from selectedEdgesSet, so
                // only labels of rerouted edges are moved; the provider is removed right after
                // placement.
                final String selectedLabelsDPKey = "SELECTED_LABELS";
                graph.addDataProvider(selectedLabelsDPKey, new SelectedLabelsProvider(this, graph, selectedEdgesSet));
                final LabelPlacer layouter = new LabelPlacer();
                layouter.setMode((byte)0);
                layouter.setPlaceNodeLabels(false);
                layouter.setPlaceEdgeLabels(true);
                layouter.setSelectionKey(selectedLabelsDPKey);
                layouter.doLayout(graph);
                graph.removeDataProvider(selectedLabelsDPKey);
            }
        }
        // These are created only on the non-flat path, so the early return for flat graphs has
        // nothing to release.
        graph.disposeEdgeMap(selectedEdgesSet);
        grouping.dispose();
    }
    
    /**
     * Registers values under dpKey for the length of the coreLayouter run and saves any provider
     * already registered under that key.
     */
    protected void runWithSelectionKeys(final LayoutGraph graph, final EdgeMap values) {
        if (this.coreLayouter == null) {
            return;
        }
        DataProvider data = null;
        if (this.dpKey != null) {
            data = graph.getDataProvider(this.dpKey);
            graph.addDataProvider(this.dpKey, values);
        }
        if (this.coreLayouter instanceof EdgeRouter) {
            final EdgeRouter router = (EdgeRouter)this.coreLayouter;
            router.setScope((byte)2);
            router.setSelectionKey(this.dpKey);
        }
        this.coreLayouter.doLayout(graph);
        // Removing the temporary map and then re-adding the saved provider leaves the graph's
        // providers as they were before the call.
        graph.removeDataProvider(this.dpKey);
        if (data != null) {
            graph.addDataProvider(this.dpKey, data);
        }
    }
}
