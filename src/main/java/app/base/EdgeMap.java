package app.base;

/**
 * A writable map of values by edge. It also holds edges created after it.
 */
public interface EdgeMap extends DataMap {
    default void put(Object edge, Object value) {
        set(edge, value);
    }
}
