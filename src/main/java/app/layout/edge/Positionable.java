package app.layout.edge;

/**
 * Marks a layout item that takes a place in a row.
 */
interface Positionable {
}
