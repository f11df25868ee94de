package label.layout;

import app.layout.NodeBounds;

/**
 * A live view of a node's box: a() height, b() width, c() y, d() x of the upper-left corner.
 */
public class ac {
	private final NodeBounds bounds;

	public ac(NodeBounds bounds) {
		this.bounds = bounds;
	}

	public double a() {
		return bounds.getHeight();
	}

	public double b() {
		return bounds.getWidth();
	}

	public double c() {
		return bounds.getY();
	}

	public double d() {
		return bounds.getX();
	}

	/** Moves the upper-left corner. */
	public void c(double x, double y) {
		bounds.setLocation(x, y);
	}
}
