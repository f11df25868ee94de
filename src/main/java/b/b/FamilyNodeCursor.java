/*
 * Wraps an ItemCursor, casting each current item to FamilyNode, and carries a size the caller
 * supplies instead of counting it.
 */
package b.b;

import app.base.ItemCursor;

/**
 * A cursor over FamilyNodes that knows its size.
 */
public class FamilyNodeCursor {
	private final ItemCursor cursor;
	private final int size;

	public FamilyNodeCursor(ItemCursor cursor, int size) {
		this.cursor = cursor;
		this.size = size;
	}

	public boolean ok() {
		return cursor.ok();
	}

	public FamilyNode node() {
		return (FamilyNode) cursor.current();
	}

	public void next() {
		cursor.next();
	}

	/**
	 * This is the count given at construction; it does not drop as next advances.
	 */
	public int size() {
		return size;
	}
}
