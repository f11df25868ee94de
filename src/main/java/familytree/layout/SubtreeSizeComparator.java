package familytree.layout;

import app.base.NodeMap;

import java.util.Comparator;

/**
 * Orders the family nodes of a partner by the subtree sizes stored for them: ascending for a
 * positive ordering, descending for a negative one; an ordering of 0 keeps every node equal.
 */
class SubtreeSizeComparator implements Comparator {
	private final NodeMap subtreeSizes;
	private final int ordering;

	SubtreeSizeComparator(FamilyTreeLayerer owner, NodeMap subtreeSizes, int ordering) {
		this.subtreeSizes = subtreeSizes;
		this.ordering = ordering;
	}

	public int compare(Object node1, Object node2) {
		return Integer.signum(ordering) * Integer.compare(subtreeSizes.getInt(node1), subtreeSizes.getInt(node2));
	}
}
