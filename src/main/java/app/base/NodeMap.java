package app.base;

/**
 * A writable map of values by node.
 */
public interface NodeMap extends DataMap {
}
