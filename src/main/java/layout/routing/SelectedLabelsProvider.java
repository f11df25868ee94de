package layout.routing;

import app.base.DataProvider;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import app.layout.LayoutGraph;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Selects the labels of the edges marked in a map, as they are when it is made.
 */
class SelectedLabelsProvider implements DataProvider
{
    private final HashSet labels = new HashSet();
    
    SelectedLabelsProvider(final BusRouterStage owner, final LayoutGraph graph, final EdgeMap selectedEdges) {
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            if (selectedEdges.getBool(c.edge())) {
                this.labels.addAll(Arrays.asList(graph.getEdgeLabels(c.edge())));
            }
        }
    }
    
    public Object get(final Object label) {
        return Boolean.valueOf(this.labels.contains(label));
    }
}
