package app.util;

/**
 * Marks a comparator that orders items by keys it holds.
 */
public interface Keyed {
}
