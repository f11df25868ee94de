/*
 * Puts one ClipboardPayload on the AWT data-transfer path under a single flavor taken from
 * PayloadFlavors. Requests for that flavor return the held payload object itself; any other flavor
 * gets UnsupportedFlavorException.
 */
package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class PayloadTransferable
implements Transferable {
    private ClipboardPayload payload;

    PayloadTransferable(ClipboardPayload payload) {
        this.payload = payload;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{PayloadFlavors.getFlavor()};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Compared with equals, so an equal flavor instance also matches.
        return PayloadFlavors.getFlavor().equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (PayloadFlavors.getFlavor().equals(flavor)) {
            return this.payload;
        }
        throw new UnsupportedFlavorException(flavor);
    }
}
