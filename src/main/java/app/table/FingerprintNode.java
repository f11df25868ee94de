package app.table;

/**
 * The key helper under the name its callers in app.layout use; all the work is TableProvider's.
 */
public class FingerprintNode extends TableProvider {
    private FingerprintNode() {
        super(0L);
    }
}
