package app.table;

import java.awt.datatransfer.DataFlavor;

/**
 * Holds the one flavour of clipboard payloads. Transfers compare flavours by identity, so every
 * caller gets the same instance.
 */
final class PayloadFlavors {
    private static final DataFlavor FLAVOR = new DataFlavor(ClipboardPayload.class, "Graph payload");

    static DataFlavor getFlavor() {
        return FLAVOR;
    }
}
