package b.i;

import b.b.s;

/**
 * Creates node maps.
 */
public class aC {
	private aC() {
	}

	/** A new, empty node map. */
	public static s a() {
		return new s();
	}
}
