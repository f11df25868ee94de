package app.table;

/**
 * The label placer component of a routing profile.
 */
public interface LabelPlacer {
}
