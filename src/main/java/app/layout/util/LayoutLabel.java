package app.layout.util;

/**
 * A label that a layout row may carry.
 */
public interface LayoutLabel {
}
