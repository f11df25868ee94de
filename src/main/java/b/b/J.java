package b.b;

import java.util.ArrayList;

/**
 * A list of nodes; remove(int) removes by index, remove(Object) the node.
 */
public class J extends ArrayList {
	public J() {
	}

	/** A list that holds the one node. */
	public J(y node) {
		add(node);
	}

	/** Appends every node of the cursor. */
	public void a(r cursor) {
		for (; cursor.f(); cursor.g()) {
			add(cursor.a_5());
		}
	}
}
