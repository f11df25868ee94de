package b.b;

import java.util.ArrayList;

/**
 * A list of nodes; remove(int) removes by index, remove(Object) the node.
 */
public class FamilyNodeList extends ArrayList {
	public FamilyNodeList() {
	}

	/** A list that holds the one node. */
	public FamilyNodeList(FamilyNode node) {
		add(node);
	}

	/** Appends every node of the cursor. */
	public void addAll(FamilyNodeCursor cursor) {
		for (; cursor.ok(); cursor.next()) {
			add(cursor.node());
		}
	}
}
