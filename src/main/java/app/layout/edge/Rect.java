package app.layout.edge;

/**
 * The bounds of an edge's layout data (see ScanState).
 */
class Rect {
}
