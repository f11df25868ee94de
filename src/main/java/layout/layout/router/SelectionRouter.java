package layout.layout.router;

import app.base.DataProvider;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import layout.layout.AbstractLayoutStage;

/**
 * Selects the edges with a group-node end and runs the core while applySelectionKeys has
 * published them under SELECTED_EDGES_KEY, for example for an edge router limited to them.
 * A provider the caller had under that key is put back afterwards.
 */
public class SelectionRouter extends AbstractLayoutStage {
    public boolean canLayout(LayoutGraph graph) {
        return canLayoutCore(graph);
    }

    public void doLayout(LayoutGraph graph) {
        Grouping grouping = new Grouping(graph);
        EdgeMap selected = graph.createEdgeMap();
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            selected.setBool(c.edge(), grouping.isGroupNode(c.edge().source()) || grouping.isGroupNode(c.edge().target()));
        }
        grouping.dispose();
        DataProvider callers = graph.getDataProvider(SELECTED_EDGES_KEY);
        applySelectionKeys(graph, selected);
        doLayoutCore(graph);
        graph.removeDataProvider(SELECTED_EDGES_KEY);
        if (callers != null) {
            graph.addDataProvider(SELECTED_EDGES_KEY, callers);
        }
        graph.disposeEdgeMap(selected);
    }

    /** Publishes the selected edges under SELECTED_EDGES_KEY. */
    protected void applySelectionKeys(LayoutGraph graph, EdgeMap selectedEdges) {
        graph.addDataProvider(SELECTED_EDGES_KEY, selectedEdges);
    }
}
