package app.table;

/**
 * The spacing rule component of a routing profile.
 */
public interface SpacingRule {
}
