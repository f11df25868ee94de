/*
 * Exercises the small node and edge data providers used by group layout; each answers a per-item
 * query from a map, a set or the graph's hierarchy. Nodes get string ids and parent ids through
 * the ID and REFERENCE_ID providers, and the group-aware providers read these to find parents and
 * descendants. One test registers placement and hint providers on the graph before constructing
 * the filter that reads them.
 */
package app.layout.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import app.base.HashDataMap;
import app.base.Item;
import app.layout.LayoutGraph;
import app.layout.group.placement.MainPlacement;
import label.layout.keys.GraphKeys;

public class ProviderFiltersTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty graph and
     * empty id maps.
     */
    private final GroupLayouter owner = new GroupLayouter();
    private final LayoutGraph graph = new LayoutGraph();
    private final HashDataMap ids = new HashDataMap();
    private final HashDataMap parents = new HashDataMap();

    public ProviderFiltersTest() {
        graph.addDataProvider(GraphKeys.ID_KEY, ids);
        graph.addDataProvider(GraphKeys.REFERENCE_ID_KEY, parents);
    }

    /**
     * Creates a node and records its id and its parent id; the tests pass null for nodes that have
     * no parent.
     */
    private Item node(String id, String parentId) {
        Item n = graph.createNode();
        ids.set(n, id);
        parents.set(n, parentId);
        return n;
    }

    @Test
    public void groupNodesGetTheirGroupOthersNull() {
        Item outer = node("outer", null);
        Item inner = node("inner", "outer");
        Item leaf = node("leaf", "inner");
        HashDataMap isGroup = new HashDataMap();
        isGroup.setBool(outer, true);
        isGroup.setBool(inner, true);
        GroupNodeProvider provider = new GroupNodeProvider(owner, isGroup);
        // The provider returns the enclosing group of a group node, because inner's parent id
        // names outer. leaf is not a group node, so it gets null even though its parent is one,
        // and a null flag map yields null for inner too.
        assertSame(outer, provider.get(inner));
        assertNull(provider.get(leaf));
        assertNull(new GroupNodeProvider(owner, null).get(inner));
    }

    @Test
    public void movableAreGroupAndNestedMembersAndNodesHintedFalse() {
        Item placed = node("placed", null);
        Item inner = node("inner", "placed");
        Item member = node("member", "placed");
        Item nested = node("nested", "inner");
        Item free = node("free", null);
        Item hinted = node("hinted", null);
        HashDataMap placement = new HashDataMap();
        placement.set(placed, new MainPlacement());
        graph.addDataProvider(GroupLayouter.NODE_PLACEMENT_DPKEY, placement);
        // This is checked before any hint provider is registered: a node outside the placed group
        // is not movable.
        assertFalse(new MovableNodeFilter(owner, graph).getBool(hinted));
        HashDataMap hint = new HashDataMap();
        hint.setBool(free, true);
        graph.addDataProvider(GroupLayouter.GROUP_NODE_HINT_DPKEY, hint);
        // The filter is built after the hint provider exists. member is a direct child and nested
        // a grandchild of the node that has a placement, and both count as movable.
        MovableNodeFilter filter = new MovableNodeFilter(owner, graph);
        assertTrue(filter.getBool(member));
        assertTrue(filter.getBool(nested));
        // A node with no hint entry counts as movable once hints exist, while free, hinted true,
        // does not.
        assertTrue(filter.getBool(hinted));
        assertFalse(filter.getBool(free));
    }

    @Test
    public void subsetFilters() {
        Item in = graph.createNode();
        Item out = graph.createNode();
        HashDataMap subset = new HashDataMap();
        subset.setBool(in, true);
        // NegatedSubsetFilter inverts membership. NonFixedNodes gives null for members and the
        // marker string for all others.
        assertFalse(new NegatedSubsetFilter(owner, subset).getBool(in));
        assertTrue(new NegatedSubsetFilter(owner, subset).getBool(out));
        assertNull(new NonFixedNodes(owner, subset).get(in));
        assertEquals("nonfixed", new NonFixedNodes(owner, subset).get(out));

        HashDataMap split = new HashDataMap();
        split.setBool(in, false);
        // The filter holds for a node with an explicit false entry, but not for one the split map
        // never mentions.
        assertTrue(new SplitNodeFilter(new SplitContext(), split).getBool(in));
        assertFalse(new SplitNodeFilter(new SplitContext(), split).getBool(out));

        MainPlacement main = new MainPlacement();
        // The placement is handed out only for nodes in the given set.
        TopLevelPlacementProvider top = new TopLevelPlacementProvider(owner, new HashSet(Collections.singleton(in)), main);
        assertSame(main, top.get(in));
        assertNull(top.get(out));

        IdentityProvider identity = new IdentityProvider(new NodeProviderFactory());
        assertSame(out, identity.get(out));
        assertNull(identity.get(null));
    }

    @Test
    public void notLaidOutHoldsForEdgesFromNodesNotLaidOut() {
        Item done = graph.createNode();
        Item open = graph.createNode();
        HashDataMap laidOut = new HashDataMap();
        laidOut.setBool(done, true);
        NotLaidOutFilter filter = new NotLaidOutFilter(owner, laidOut);
        // For an edge, the filter holds when its source is not laid out: done to open fails and
        // open to done holds. A plain node yields false even though open is not laid out.
        assertFalse(filter.getBool(graph.createEdge(done, open)));
        assertTrue(filter.getBool(graph.createEdge(open, done)));
        assertFalse(filter.getBool(open));
    }
}
