/*
 * Builds a four-node hierarchy from ID and REFERENCE_ID providers and checks how Grouping reads
 * it. Group status comes from the FLAG provider, and parents come from reference ids matched
 * against ids. isFlat is checked separately against whether the flag provider is present and what
 * it holds.
 */
package app.layout.grouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.Item;
import app.base.MutableDataMap;
import app.layout.LayoutGraph;
import label.layout.keys.GraphKeys;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GroupingTest {
    private final LayoutGraph graph = new LayoutGraph();
    /**
     * This map is registered as the FLAG provider only inside each test, so the flat check can
     * first see the graph without it.
     */
    private final MutableDataMap flags = graph.createDataMap();
    private final Item outer = graph.createNode();
    private final Item inner = graph.createNode();
    private final Item leaf = graph.createNode();
    private final Item top = graph.createNode();

    public GroupingTest() {
        MutableDataMap ids = graph.createDataMap();
        MutableDataMap parents = graph.createDataMap();
        ids.set(outer, "outer");
        ids.set(inner, "inner");
        parents.set(inner, "outer");
        parents.set(leaf, "inner");
        // No node has the id none, so top's parent resolves to the root.
        parents.set(top, "none");
        graph.addDataProvider(GraphKeys.ID_KEY, ids);
        graph.addDataProvider(GraphKeys.REFERENCE_ID_KEY, parents);
    }

    @Test
    public void readsTheHierarchyFromTheGraphKeys() {
        flags.setBool(outer, true);
        flags.setBool(inner, true);
        graph.addDataProvider(GraphKeys.FLAG_KEY, flags);
        Grouping grouping = new Grouping(graph);
        assertTrue(grouping.isGroupNode(inner));
        assertFalse(grouping.isGroupNode(leaf));
        assertFalse(grouping.isGroupNode(null));
        assertSame(inner, grouping.getParent(leaf));
        assertSame(grouping.getRoot(), grouping.getParent(top));
        // getRepresentative climbs from leaf to the ancestor directly below the given group. That
        // is outer below the root and inner below outer, and the result is null when the node is
        // not inside the group at all.
        assertSame(outer, grouping.getRepresentative(leaf, grouping.getRoot()));
        assertSame(inner, grouping.getRepresentative(leaf, outer));
        assertNull(grouping.getRepresentative(top, outer));
        // leaf sits in inner and top sits in the root, so that edge has no common parent; outer
        // and top both sit in the root.
        assertFalse(grouping.hasCommonParent(graph.createEdge(leaf, top)));
        assertTrue(grouping.hasCommonParent(graph.createEdge(outer, top)));
        ArrayList topLevel = new ArrayList();
        // A null group stands for the root, and the children come back in node creation order.
        for (Object node : grouping.getChildren(null)) {
            topLevel.add(node);
        }
        assertEquals(Arrays.asList(outer, top), topLevel);
        assertTrue(grouping.getChildren(leaf).isEmpty());
    }

    @Test
    public void isFlatWithoutFlagsOrFlaggedNodes() {
        assertTrue(Grouping.isFlat(graph));
        graph.addDataProvider(GraphKeys.FLAG_KEY, flags);
        assertTrue(Grouping.isFlat(graph));
        // Any flagged node makes the graph non-flat, even leaf, which has no children.
        flags.setBool(leaf, true);
        assertFalse(Grouping.isFlat(graph));
    }
}
