package label.layout;

import app.geom.LabelBox;

/**
 * A candidate position of a label: its box, the model parameter that gives it, the label's
 * context and whether the model marks the position as outside.
 */
public class LabelCandidate {
	private final LabelBox box;
	private final Object parameter;
	private final LabelLayoutContext context;
	private final boolean outside;

	public LabelCandidate(LabelBox box, Object parameter, LabelLayoutContext context, boolean outside) {
		this.box = box;
		this.parameter = parameter;
		this.context = context;
		this.outside = outside;
	}

	public LabelBox getBox() {
		return box;
	}

	public Object getParameter() {
		return parameter;
	}

	public boolean isOutside() {
		return outside;
	}
}
