package b.b;

import app.base.ItemCursor;

/**
 * A node cursor that knows its size.
 */
public class r {
	private final ItemCursor cursor;
	private final int size;

	public r(ItemCursor cursor, int size) {
		this.cursor = cursor;
		this.size = size;
	}

	public boolean f() {
		return cursor.ok();
	}

	public y a_5() {
		return (y) cursor.current();
	}

	public void g() {
		cursor.next();
	}

	public int h() {
		return size;
	}
}
