package app.table;

/**
 * The corner rounder component of a routing profile.
 */
public interface CornerRounder {
}
