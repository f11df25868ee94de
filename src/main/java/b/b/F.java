package b.b;

import app.base.EdgeCursor;

/**
 * An edge cursor.
 */
public class F {
	private final EdgeCursor cursor;

	public F(EdgeCursor cursor) {
		this.cursor = cursor;
	}

	public boolean f() {
		return cursor.ok();
	}

	public x a_6() {
		return (x) cursor.current();
	}

	public void g() {
		cursor.next();
	}
}
