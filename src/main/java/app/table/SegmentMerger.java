package app.table;

/**
 * The segment merger component of a routing profile.
 */
public interface SegmentMerger {
}
