package app.table;

/**
 * The edge router component of a routing profile.
 */
public interface EdgeRouter {
}
