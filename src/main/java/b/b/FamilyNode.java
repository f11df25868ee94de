package b.b;

import app.base.EdgeCursor;
import app.base.Item;
import app.base.NodeList;

/**
 * A node of a FamilyGraph, with typed cursors over its neighbours and edges.
 */
public class FamilyNode extends Item {
	/** The targets of the out-edges. */
	public FamilyNodeCursor successors() {
		return neighbours(false);
	}

	/** The sources of the in-edges, then the targets of the out-edges. */
	public FamilyNodeCursor neighbours() {
		return neighbours(true);
	}

	public FamilyEdgeCursor incoming() {
		return new FamilyEdgeCursor(inEdges());
	}

	public FamilyEdgeCursor outgoing() {
		return new FamilyEdgeCursor(outEdges());
	}

	private FamilyNodeCursor neighbours(boolean withSources) {
		NodeList list = new NodeList();
		for (EdgeCursor c = inEdges(); withSources && c.ok(); c.next()) {
			list.add(c.current().source());
		}
		for (EdgeCursor c = outEdges(); c.ok(); c.next()) {
			list.add(c.current().target());
		}
		return new FamilyNodeCursor(list.nodes(), list.size());
	}
}
