package app.base;

/**
 * A DataProvider whose values can be written.
 */
public interface DataMap extends DataProvider {
    void set(Object key, Object value);

    default void setBool(Object key, boolean value) {
        set(key, Boolean.valueOf(value));
    }

    default void setInt(Object key, int value) {
        set(key, Integer.valueOf(value));
    }
}
