package app.table;

/**
 * The grid builder component of a routing profile.
 */
public interface GridBuilder {
}
