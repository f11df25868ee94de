package label.layout;

import label.geom.LabelBox;
import label.geom.NodeRealizer;

/**
 * Gives a label's node layout and bounds, plus one value slot for getValue and setValue.
 */
public interface LabelLayoutItem {

	NodeRealizer getNodeLayout();

	LabelBox getLabelBounds();

	Object getValue();

	void setValue(Object val);

}
