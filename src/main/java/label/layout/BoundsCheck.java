package label.layout;

import app.geom.LabelBox;

/**
 * Tells label bounds that no position can be computed from.
 */
public class BoundsCheck {
	private BoundsCheck() {
	}

	/**
	 * True for missing bounds, an anchor that is not a finite point, or a size that is negative
	 * or not finite.
	 */
	public static boolean isInvalid(LabelBox box) {
		if (box == null || box.getAnchor() == null || box.getSize() == null) {
			return true;
		}
		double[] values = {box.getAnchor().x, box.getAnchor().y, box.getSize().getWidth(), box.getSize().getHeight()};
		for (int i = 0; i < values.length; i++) {
			if (Double.isNaN(values[i]) || Double.isInfinite(values[i])) {
				return true;
			}
		}
		return values[2] < 0 || values[3] < 0;
	}
}
