package familytree.layout;

import b.b.y;
import label.layout.aw;
import b.i.aH;

import java.util.Comparator;

/**
 * Compares two nodes by the values the layout graph provides for them.
 */
class FamilyNodeComparator implements Comparator {
	private aw graph;
	private final FamilyTreeLayerer layerer;

	FamilyNodeComparator(FamilyTreeLayerer owner, aw graph) {
		this.layerer = owner;
		this.graph = graph;
	}
	
	public int compare(Object key1, Object key2) {
		// The order comes entirely from aH.a on the graph.l values of the two keys; both keys must
		// be y nodes.
		return aH.a(graph.l((y) key1), graph.l((y) key2));
	}
}
