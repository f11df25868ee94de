package app.layout.edge;

/**
 * The group that a layout item belongs to.
 */
class ItemGroup {
}
