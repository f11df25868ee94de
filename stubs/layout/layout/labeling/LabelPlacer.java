package layout.layout.labeling;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;
import layout.layout.EdgeLabel;
import layout.layout.LayoutStage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the generic label placer, which this library only calls into. It moves each
 * selected edge label to the middle of its edge's path; without a provider under the selection
 * key every edge label is selected. The graph keeps no node labels, and there is one placement
 * only, so the node-label flag and the mode change nothing.
 */
public class LabelPlacer implements LayoutStage {
    private boolean placeEdgeLabels = true;
    private Object selectionKey;

    public void setMode(byte mode) {
    }

    public void setPlaceNodeLabels(boolean placeNodeLabels) {
    }

    public void setPlaceEdgeLabels(boolean placeEdgeLabels) {
        this.placeEdgeLabels = placeEdgeLabels;
    }

    public void setSelectionKey(Object selectionKey) {
        this.selectionKey = selectionKey;
    }

    public boolean canLayout(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        DataProvider selection = graph.getDataProvider(selectionKey);
        for (EdgeCursor c = graph.edges(); placeEdgeLabels && c.ok(); c.next()) {
            EdgeLabel[] labels = graph.getEdgeLabels(c.edge());
            for (int i = 0; i < labels.length; i++) {
                if (selection == null || selection.getBool(labels[i])) {
                    labels[i].setLocation(middle(graph, c.edge()));
                }
            }
        }
    }

    /** The point halfway along the path from the source point over the bends to the target point. */
    private static LabelPoint middle(LayoutGraph graph, Edge e) {
        List points = new ArrayList();
        points.add(graph.getSourcePoint(e));
        points.addAll(graph.getBends(e));
        points.add(graph.getTargetPoint(e));
        double rest = 0;
        for (int i = 1; i < points.size(); i++) {
            rest += distance((LabelPoint) points.get(i - 1), (LabelPoint) points.get(i)) / 2;
        }
        for (int i = 1; i < points.size(); i++) {
            LabelPoint a = (LabelPoint) points.get(i - 1);
            LabelPoint b = (LabelPoint) points.get(i);
            double d = distance(a, b);
            if (d > 0 && rest <= d) {
                return new LabelPoint(a.x + (b.x - a.x) * rest / d, a.y + (b.y - a.y) * rest / d);
            }
            rest -= d;
        }
        return (LabelPoint) points.get(0);
    }

    private static double distance(LabelPoint a, LabelPoint b) {
        return Math.hypot(b.x - a.x, b.y - a.y);
    }
}
