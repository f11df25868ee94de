package b.b;

import app.base.Edge;

/**
 * An edge of an aw graph, under the names the family-tree code calls.
 */
public class x extends Edge {
	public y f() {
		return (y) source();
	}

	public y d() {
		return (y) target();
	}
}
