package app.base;

/**
 * Read access to values kept by key, for example per node or per edge.
 */
public interface DataProvider {
    Object get(Object key);

    /** True only for a stored Boolean.TRUE. */
    default boolean getBool(Object key) {
        return Boolean.TRUE.equals(get(key));
    }

    /** The stored number as an int, 0 when there is none. */
    default int getInt(Object key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
