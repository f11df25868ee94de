package app.layout.grouping;

import app.base.DataProvider;
import app.base.Edge;
import app.base.Item;
import app.base.ItemCursor;
import app.base.NodeList;
import app.layout.LayoutGraph;
import label.layout.keys.GraphKeys;

import java.util.HashMap;

/**
 * The grouping hierarchy of a graph, read from its data under GraphKeys: FLAG_KEY marks the group
 * nodes, ID_KEY holds each node's id and REFERENCE_ID_KEY the id of its parent. Nodes without a
 * known parent are children of a virtual root, which is in no graph.
 */
public class Grouping {
    private final Item root = new Item();
    private final DataProvider groupFlags;
    private final HashMap parents = new HashMap();
    private final HashMap children = new HashMap();

    public Grouping(LayoutGraph graph) {
        groupFlags = graph.getDataProvider(GraphKeys.FLAG_KEY);
        DataProvider ids = graph.getDataProvider(GraphKeys.ID_KEY);
        DataProvider parentIds = graph.getDataProvider(GraphKeys.REFERENCE_ID_KEY);
        HashMap byId = new HashMap();
        for (ItemCursor c = graph.nodes(); ids != null && c.ok(); c.next()) {
            if (ids.get(c.current()) != null) {
                byId.put(ids.get(c.current()), c.current());
            }
        }
        for (ItemCursor c = graph.nodes(); c.ok(); c.next()) {
            Item parent = parentIds == null ? null : (Item) byId.get(parentIds.get(c.current()));
            if (parent == null) {
                parent = root;
            }
            parents.put(c.current(), parent);
            getChildren(parent).add(c.current());
        }
    }

    /** True when the graph has no group-node flags or no node is flagged. */
    public static boolean isFlat(LayoutGraph graph) {
        DataProvider flags = graph.getDataProvider(GraphKeys.FLAG_KEY);
        for (ItemCursor c = graph.nodes(); flags != null && c.ok(); c.next()) {
            if (flags.getBool(c.current())) {
                return false;
            }
        }
        return true;
    }

    /** False for null and for the root. */
    public boolean isGroupNode(Item node) {
        return node != null && groupFlags != null && groupFlags.getBool(node);
    }

    /** The parent of a node, the root for a top-level node. */
    public Item getParent(Item node) {
        return (Item) parents.get(node);
    }

    public Item getRoot() {
        return root;
    }

    public boolean hasCommonParent(Edge e) {
        return getParent(e.source()) == getParent(e.target());
    }

    /** The child of ancestor whose subtree holds node, or null if ancestor is not above it. */
    public Item getRepresentative(Item node, Item ancestor) {
        Item n = node;
        while (n != null && getParent(n) != ancestor) {
            n = getParent(n);
        }
        return n;
    }

    /** The live list of the children of parent; null stands for the root. */
    public NodeList getChildren(Item parent) {
        Item key = parent == null ? root : parent;
        NodeList list = (NodeList) children.get(key);
        if (list == null) {
            list = new NodeList();
            children.put(key, list);
        }
        return list;
    }

    /** Releases the hierarchy. */
    public void dispose() {
        parents.clear();
        children.clear();
    }
}
