package app.table;

/**
 * Marks the constructor through which RoutingRegistry makes its one instance.
 */
final class RegistryToken {
}
