package app.table;

/**
 * The bend handler component of a routing profile.
 */
public interface BendHandler {
}
