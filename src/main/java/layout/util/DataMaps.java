package layout.util;

import app.base.HashDataMap;
import app.base.MutableDataMap;

/**
 * Makes data maps that are bound to no graph.
 */
public final class DataMaps {
    private DataMaps() {
    }

    /** A map keyed by any object. */
    public static MutableDataMap createMap() {
        return new HashDataMap();
    }
}
