/*
 * Declares three string constants, typed as Object, for use as lookup keys.
 */
package label.layout;

public interface LabelLayoutKeys
{
	Object EDGE_LABEL_LAYOUT_KEY = "LabelLayoutKeys.EDGE_LABEL_LAYOUT_KEY";
	Object NODE_LABEL_LAYOUT_KEY = "LabelLayoutKeys.NODE_LABEL_LAYOUT_KEY";
	Object IGNORE_LABEL_KEY = "y.layout.LabelLayoutKeys.IGNORE_LABEL_KEY";
}
