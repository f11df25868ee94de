package app.base;

/**
 * A writable map of values by key; the name callers of the label and routing code use.
 */
public interface MutableDataMap extends DataMap {
}
