/*
 * Translates a two-node graph into a second LayoutGraph and checks what LabelLayoutTranslator
 * carries over. The graph holds a flagged group g and its child c, with an edge from c to g. The
 * flag and id providers are registered in the constructor, while each test chooses whether to add
 * the reference provider and with what value. The translated graph is then read back through
 * Grouping.
 */
package label.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.base.Edge;
import app.base.Item;
import app.base.ItemCursor;
import app.base.MutableDataMap;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import label.layout.keys.GraphKeys;

import org.junit.Test;

public class LabelLayoutTranslatorTest {
	private final LayoutGraph in = new LayoutGraph();
	private final LayoutGraph out = new LayoutGraph();
	private final MutableDataMap flags = in.createDataMap();
	private final MutableDataMap ids = in.createDataMap();
	private final MutableDataMap refs = in.createDataMap();
	private final Item group = in.createNode();
	private final Item child = in.createNode();

	public LabelLayoutTranslatorTest() {
		flags.setBool(group, true);
		ids.set(group, "g");
		ids.set(child, "c");
		refs.set(child, "g");
		in.createEdge(child, group);
		in.addDataProvider(GraphKeys.FLAG_KEY, flags);
		in.addDataProvider(GraphKeys.ID_KEY, ids);
	}

	/**
	 * Collects the output nodes into an array indexed by each node's own index, so items[0] is the
	 * copy of group and items[1] the copy of child.
	 */
	private Item[] translate() {
		new LabelLayoutTranslator().translate(in, out);
		Item[] items = new Item[out.nodeCount()];
		for (ItemCursor ic = out.items(); ic.ok(); ic.next()) {
			items[ic.current().getIndex()] = ic.current();
		}
		return items;
	}

	@Test
	public void carriesEdgesFlagsIdsAndReferences() {
		in.addDataProvider(GraphKeys.REFERENCE_ID_KEY, refs);
		Item[] items = translate();
		assertEquals(2, items.length);
		assertTrue(out.getDataProvider(GraphKeys.FLAG_KEY).getBool(items[0]));
		// In the output, each node's id is the node itself, and the reference points at the parent
		// node rather than at a string.
		assertEquals(items[0], out.getDataProvider(GraphKeys.ID_KEY).get(items[0]));
		assertEquals(items[1], out.getDataProvider(GraphKeys.ID_KEY).get(items[1]));
		assertEquals(items[0], out.getDataProvider(GraphKeys.REFERENCE_ID_KEY).get(items[1]));
		assertNull(out.getDataProvider(GraphKeys.REFERENCE_ID_KEY).get(items[0]));
		Edge[] edges = out.getEdges();
		assertEquals(1, edges.length);
		assertEquals(items[1], edges[0].source());
		assertEquals(items[0], edges[0].target());
		// Grouping on the output resolves those node-valued ids and references to the same
		// hierarchy as the input had.
		Grouping grouping = new Grouping(out);
		assertTrue(grouping.isGroupNode(items[0]));
		assertEquals(grouping.getRoot(), grouping.getParent(items[0]));
		assertEquals(items[0], grouping.getParent(items[1]));
	}

	@Test
	public void copiesNothingWithoutAllThreeProviders() {
		Item[] items = translate();
		// Without the reference provider the nodes are still copied, but neither the flag provider
		// nor the id provider appears on the output.
		assertEquals(2, items.length);
		assertNull(out.getDataProvider(GraphKeys.FLAG_KEY));
		assertNull(out.getDataProvider(GraphKeys.ID_KEY));
	}

	@Test
	public void leavesReferenceToUnknownIdUnset() {
		refs.set(child, "missing");
		in.addDataProvider(GraphKeys.REFERENCE_ID_KEY, refs);
		Item[] items = translate();
		// A reference to an id that no node has is left unset, while the child's own id is still
		// mapped.
		assertNull(out.getDataProvider(GraphKeys.REFERENCE_ID_KEY).get(items[1]));
		assertEquals(items[1], out.getDataProvider(GraphKeys.ID_KEY).get(items[1]));
	}
}
