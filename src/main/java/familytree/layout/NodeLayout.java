package familytree.layout;

import b.b.s;

import java.util.Comparator;

/**
 * Orders the family nodes of a partner by the subtree sizes stored for them: ascending for a
 * positive ordering, descending for a negative one; an ordering of 0 keeps every node equal.
 */
class NodeLayout implements Comparator {
	private final s offsets;
	private final int ordering;

	NodeLayout(FamilyTreeLayerer owner, s offsets, int ordering) {
		this.offsets = offsets;
		this.ordering = ordering;
	}

	public int compare(Object node1, Object node2) {
		return Integer.signum(ordering) * Integer.compare(offsets.getInt(node1), offsets.getInt(node2));
	}
}
