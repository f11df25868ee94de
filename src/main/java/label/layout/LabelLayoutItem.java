/*
 * Pairs a node layout and label bounds with one read-write value.
 */
package label.layout;

import app.geom.LabelBox;
import app.geom.NodeRealizer;

public interface LabelLayoutItem {

	NodeRealizer getNodeLayout();

	LabelBox getLabelBounds();

	Object getValue();

	void setValue(Object val);

}
