package app.table;

/**
 * The drop policy component of a routing profile.
 */
public interface DropPolicy {
}
