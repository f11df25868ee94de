package app.table;

/**
 * The obstacle checker component of a routing profile.
 */
public interface ObstacleChecker {
}
