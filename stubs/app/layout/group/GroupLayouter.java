package app.layout.group;

import app.base.DataProvider;
import app.base.GraphBase;
import app.base.Item;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import app.util.DataProviderAdapter;

/**
 * Stand-in for the group-aware organic layouter, which is not rebuilt here: only the statics that
 * this package's helpers call. A node's group is its parent in the graph's Grouping.
 */
public class GroupLayouter {
    /** Obfuscator flag; always false. */
    public static boolean stopped;

    /** Key of the node provider that gives each node its placement. */
    public static final Object NODE_PLACEMENT_DPKEY = "app.layout.group.GroupLayouter.NODE_PLACEMENT_DPKEY";

    /** Key of the boolean node provider that hints which nodes keep their place. */
    public static final Object GROUP_NODE_HINT_DPKEY = "app.layout.group.GroupLayouter.GROUP_NODE_HINT_DPKEY";

    /** Gives each node its parent group node, or null at the top level. */
    static DataProvider groupProvider(GroupLayouter owner) {
        return new DataProviderAdapter() {
            public Object get(Object node) {
                return parent(((Item) node).getGraph(), (Item) node);
            }
        };
    }

    /** True when the node's group has a placement. */
    static boolean isGroupMember(GroupLayouter owner, Item node, DataProvider placement, LayoutGraph graph) {
        Item group = parent(graph, node);
        return group != null && placement != null && placement.get(group) != null;
    }

    /** True when a group above the node's own group has a placement. */
    static boolean isNestedMember(GroupLayouter owner, Item node, DataProvider placement) {
        GraphBase graph = node.getGraph();
        for (Item a = parent(graph, parent(graph, node)); a != null && placement != null; a = parent(graph, a)) {
            if (placement.get(a) != null) {
                return true;
            }
        }
        return false;
    }

    private static Item parent(GraphBase graph, Item node) {
        if (node == null) {
            return null;
        }
        Grouping grouping = new Grouping((LayoutGraph) graph);
        Item parent = grouping.getParent(node);
        return parent == grouping.getRoot() ? null : parent;
    }
}
