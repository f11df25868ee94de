package app.layout.group;

/**
 * Keys of the node data that the organic layout reads.
 */
public interface LayoutKeys {
    /** Key of a boolean node provider: true for nodes that keep their position. */
    Object FIXED = "app.layout.group.LayoutKeys.FIXED";
}
