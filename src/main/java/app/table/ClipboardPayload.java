package app.table;

/**
 * The content that a PayloadTransferable carries to the clipboard.
 */
class ClipboardPayload {
}
