package app.base;

/**
 * A graph of items with keyed data; the name the label translator uses.
 */
public class Graph extends GraphBase {
}
