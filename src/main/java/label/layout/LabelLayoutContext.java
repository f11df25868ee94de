package label.layout;

/**
 * The context of a label whose position is computed: its node layout and its bounds.
 */
public interface LabelLayoutContext extends LabelLayoutItem {
}
