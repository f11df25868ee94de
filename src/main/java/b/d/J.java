package b.d;

import app.geom.LabelPoint;

/**
 * A point.
 */
public class J extends LabelPoint {
	public J(double x, double y) {
		super(x, y);
	}
}
