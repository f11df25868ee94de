package label.translate;

/**
 * The context a YLayoutTranslator is created with.
 */
public interface LayoutContext {
}
