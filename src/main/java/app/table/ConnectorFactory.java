package app.table;

/**
 * The connector factory component of a routing profile.
 */
public interface ConnectorFactory {
}
