package familytree.layout;

import b.b.FamilyNode;
import label.layout.FamilyGraph;

import java.util.Comparator;

/**
 * Compares two nodes by the values the layout graph provides for them.
 */
class FamilyNodeComparator implements Comparator {
	private FamilyGraph graph;
	private final FamilyTreeLayerer layerer;

	FamilyNodeComparator(FamilyTreeLayerer owner, FamilyGraph graph) {
		this.layerer = owner;
		this.graph = graph;
	}
	
	public int compare(Object key1, Object key2) {
		// The order comes entirely from the centre x of the two keys; both keys must be
		// FamilyNodes.
		return Double.compare(graph.getCenterX((FamilyNode) key1), graph.getCenterX((FamilyNode) key2));
	}
}
