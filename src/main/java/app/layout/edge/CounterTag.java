package app.layout.edge;

/**
 * Marks the constructor of SharedCounter that other classes call.
 */
class CounterTag {
}
