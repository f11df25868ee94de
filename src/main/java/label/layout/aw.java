package label.layout;

import app.base.DataProvider;
import app.base.Edge;
import app.base.Item;
import app.base.ItemCursor;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;
import b.b.g;
import b.b.r;
import b.b.x;
import b.b.y;

/**
 * A layout graph whose nodes are y and edges x, under the names the family-tree code calls.
 */
public class aw extends LayoutGraph {
	protected Item newItem() {
		return new y();
	}

	protected Edge newEdge() {
		return new x();
	}

	/** The node count. */
	public int h() {
		return nodeCount();
	}

	/** The first node. */
	public y u() {
		return (y) nodes().current();
	}

	/** The last node. */
	public y q() {
		Item last = null;
		for (ItemCursor c = nodes(); c.ok(); c.next()) {
			last = c.current();
		}
		return (y) last;
	}

	public r A() {
		return new r(nodes(), nodeCount());
	}

	/** The live box of the node. */
	public ac a_5(y node) {
		return new ac(getBounds(node));
	}

	/** The route of the edge. */
	public a6 b_4(x edge) {
		return new a6(this, edge);
	}

	/** The provider registered under the key, or null. */
	public g b(Object key) {
		final DataProvider provider = getDataProvider(key);
		return provider == null || provider instanceof g ? (g) provider : provider::get;
	}

	/** Sets the edge's source point from an absolute point. */
	public void b(x edge, LabelPoint point) {
		setSourcePoint(edge, point);
	}

	/** The node's centre x. */
	public double l(y node) {
		return getCenterX(node);
	}
}
