package b.b;

import app.base.EdgeCursor;
import app.base.Item;
import app.base.NodeList;
import label.layout.aw;

/**
 * A node of an aw graph, under the names the family-tree code calls.
 */
public class y extends Item {
	/** The targets of the out-edges. */
	public r o() {
		return neighbours(false);
	}

	/** The sources of the in-edges, then the targets of the out-edges. */
	public r b() {
		return neighbours(true);
	}

	public F p() {
		return new F(inEdges());
	}

	public F i() {
		return new F(outEdges());
	}

	/** The graph this node is in. */
	public aw j() {
		return (aw) getGraph();
	}

	private r neighbours(boolean withSources) {
		NodeList list = new NodeList();
		for (EdgeCursor c = inEdges(); withSources && c.ok(); c.next()) {
			list.add(c.current().source());
		}
		for (EdgeCursor c = outEdges(); c.ok(); c.next()) {
			list.add(c.current().target());
		}
		return new r(list.nodes(), list.size());
	}
}
