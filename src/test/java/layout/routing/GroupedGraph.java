/*
 * Builds a fixed graph that also serves as the last stage of a layout chain. Its doLayout only
 * records the edges and the two selection providers present at that moment, and canLayout always
 * accepts. This lets tests check what the stages in front of it exposed during the run.
 */
package layout.routing;

import app.base.DataProvider;
import app.base.Edge;
import app.base.Item;
import app.base.MutableDataMap;
import app.layout.LayoutGraph;
import label.layout.keys.GraphKeys;
import layout.layout.EdgeLabel;
import layout.layout.LayoutStage;

import java.util.Arrays;
import java.util.List;

/**
 * A group node g with its child a, a top-level node b at (300, 100), the edges g-b and a-b with
 * one label each, and a final stage that records what it sees.
 */
class GroupedGraph extends LayoutGraph implements LayoutStage {
    final Item g = createNode();
    final Item a = createNode();
    final Item b = createNode();
    final Edge gb = createEdge(g, b);
    final Edge ab = createEdge(a, b);
    final EdgeLabel gbLabel = new EdgeLabel();
    final EdgeLabel abLabel = new EdgeLabel();
    List seenEdges;
    DataProvider seenSelectedEdges;
    DataProvider seenSelectedLabels;

    GroupedGraph(boolean grouped) {
        setLocation(b, 300, 100);
        addEdgeLabel(gb, gbLabel);
        addEdgeLabel(ab, abLabel);
        // The grouping keys flag g and give it the id "g", and give a the parent id "g", which
        // makes a a child of g. Without them, the same nodes and edges form a flat graph.
        if (grouped) {
            MutableDataMap flags = createDataMap();
            MutableDataMap ids = createDataMap();
            MutableDataMap parents = createDataMap();
            flags.setBool(g, true);
            ids.set(g, "g");
            parents.set(a, "g");
            addDataProvider(GraphKeys.FLAG_KEY, flags);
            addDataProvider(GraphKeys.ID_KEY, ids);
            addDataProvider(GraphKeys.REFERENCE_ID_KEY, parents);
        }
    }

    public boolean canLayout(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        // The edges are read at call time, because stages in front may restore hidden edges or
        // remove providers after the core returns.
        seenEdges = Arrays.asList(graph.getEdges());
        seenSelectedEdges = graph.getDataProvider(SELECTED_EDGES_KEY);
        seenSelectedLabels = graph.getDataProvider("selectionDPKey");
    }
}
