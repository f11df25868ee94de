package layout.layout.routing;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;
import layout.layout.LayoutStage;

/**
 * Stand-in for the orthogonal edge router, which this library only calls into. It routes each
 * edge in its scope as a path from the centre of its source, one bend, to the centre of its
 * target, first horizontal and then vertical.
 */
public class EdgeRouter implements LayoutStage {
    private byte scope;
    private Object selectionKey;

    /** 0, the default, routes all edges; 2 only the edges selected under the selection key. */
    public void setScope(byte scope) {
        this.scope = scope;
    }

    public void setSelectionKey(Object selectionKey) {
        this.selectionKey = selectionKey;
    }

    public boolean canLayout(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        DataProvider selection = graph.getDataProvider(selectionKey);
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            Edge e = c.edge();
            if (scope != 2 || selection != null && selection.getBool(e)) {
                LabelPoint source = new LabelPoint(graph.getCenterX(e.source()), graph.getCenterY(e.source()));
                LabelPoint target = new LabelPoint(graph.getCenterX(e.target()), graph.getCenterY(e.target()));
                graph.setSourcePoint(e, source);
                graph.setTargetPoint(e, target);
                graph.getBends(e).clear();
                graph.getBends(e).add(new LabelPoint(target.x, source.y));
            }
        }
    }
}
