package b.b;

import app.base.HashDataMap;

/**
 * A writable map of values by node.
 */
public class s extends HashDataMap implements g {
	public void a(Object key, int value) {
		setInt(key, value);
	}

	public void a(Object key, Object value) {
		set(key, value);
	}
}
