/*
 * Wraps an EdgeCursor and returns its current edge cast to FamilyEdge; ok and next pass straight
 * through.
 */
package b.b;

import app.base.EdgeCursor;

/**
 * A cursor over FamilyEdges.
 */
public class FamilyEdgeCursor {
	private final EdgeCursor cursor;

	public FamilyEdgeCursor(EdgeCursor cursor) {
		this.cursor = cursor;
	}

	public boolean ok() {
		return cursor.ok();
	}

	public FamilyEdge edge() {
		return (FamilyEdge) cursor.current();
	}

	public void next() {
		cursor.next();
	}
}
