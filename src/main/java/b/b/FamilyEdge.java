package b.b;

import app.base.Edge;

/**
 * An edge of a FamilyGraph, whose end nodes are FamilyNodes.
 */
public class FamilyEdge extends Edge {
	public FamilyNode source() {
		return (FamilyNode) super.source();
	}

	public FamilyNode target() {
		return (FamilyNode) super.target();
	}
}
