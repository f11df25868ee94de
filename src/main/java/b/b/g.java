package b.b;

import app.base.DataProvider;

/**
 * Read access to values by key.
 */
public interface g extends DataProvider {
}
