package app.table;

/**
 * The path calculator component of a routing profile.
 */
public interface PathCalculator {
}
