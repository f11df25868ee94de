package app.base;

import java.util.HashMap;

/**
 * The one implementation of the writable maps, backed by a hash map.
 */
public class HashDataMap implements MutableDataMap, NodeMap, EdgeMap {
    private final HashMap values = new HashMap();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }
}
