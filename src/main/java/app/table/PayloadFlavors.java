package app.table;

import java.awt.datatransfer.DataFlavor;

/**
 * Holds the one flavour of clipboard payloads.
 */
final class PayloadFlavors {
    private static final DataFlavor FLAVOR = new DataFlavor(ClipboardPayload.class, "Graph payload");

    static DataFlavor getFlavor() {
        return FLAVOR;
    }
}
