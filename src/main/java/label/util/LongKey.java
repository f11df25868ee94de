package label.util;

import app.table.TableProvider;

/**
 * The key helper under the name label.layout uses; all the work is TableProvider's.
 */
public class LongKey extends TableProvider {
	private LongKey() {
		super(0L);
	}
}
