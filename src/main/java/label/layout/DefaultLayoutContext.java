package label.layout;

import label.translate.LayoutContext;

/**
 * The context a LabelLayoutTranslator uses when it is given none.
 */
public class DefaultLayoutContext implements LayoutContext {
}
