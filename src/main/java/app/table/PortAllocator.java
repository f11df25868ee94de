package app.table;

/**
 * The port allocator component of a routing profile.
 */
public interface PortAllocator {
}
