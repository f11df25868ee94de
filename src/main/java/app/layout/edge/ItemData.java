package app.layout.edge;

/**
 * The data that a layout item stands for.
 */
class ItemData {
}
