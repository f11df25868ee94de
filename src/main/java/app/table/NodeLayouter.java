package app.table;

/**
 * The node layouter component of a routing profile.
 */
public interface NodeLayouter {
}
