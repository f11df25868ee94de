package app.table;

/**
 * Told when a value it owns changes.
 */
interface ValueOwner {
    void notifyChange();
}
