package label.layout;

import app.geom.LabelBox;
import app.geom.NodeRealizer;

/**
 * A label layout context that holds the label's bounds and one value. Its node layout has the
 * size of those bounds.
 */
public class BasicLabelLayoutContext implements LabelLayoutContext {
	private LabelBox labelBounds;
	private Object value;

	public NodeRealizer getNodeLayout() {
		if (labelBounds == null) {
			return null;
		}
		return new NodeRealizer(labelBounds.getSize().getWidth(), labelBounds.getSize().getHeight());
	}

	public LabelBox getLabelBounds() {
		return labelBounds;
	}

	public void setLabelBounds(LabelBox labelBounds) {
		this.labelBounds = labelBounds;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object val) {
		this.value = val;
	}
}
