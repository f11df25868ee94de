package app.util;

import app.base.DataProvider;

/**
 * A DataProvider that holds nothing; subclasses override get or getBool.
 */
public class DataProviderAdapter implements DataProvider {
    public Object get(Object dataHolder) {
        return null;
    }
}
