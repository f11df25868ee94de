package label.layout;

import app.base.Edge;
import app.base.Item;
import app.base.ItemCursor;
import app.layout.LayoutGraph;
import b.b.FamilyEdge;
import b.b.FamilyNode;
import b.b.FamilyNodeCursor;

/**
 * The layout graph of the family-tree code: its nodes are FamilyNodes and its edges FamilyEdges.
 */
public class FamilyGraph extends LayoutGraph {
	protected Item newItem() {
		return new FamilyNode();
	}

	protected Edge newEdge() {
		return new FamilyEdge();
	}

	public FamilyNode firstNode() {
		return (FamilyNode) nodes().current();
	}

	public FamilyNode lastNode() {
		Item last = null;
		for (ItemCursor c = nodes(); c.ok(); c.next()) {
			last = c.current();
		}
		return (FamilyNode) last;
	}

	public FamilyNodeCursor familyNodes() {
		return new FamilyNodeCursor(nodes(), nodeCount());
	}

	/** The route of the edge. */
	public EdgeRoute getRoute(FamilyEdge edge) {
		return new EdgeRoute(this, edge);
	}
}
