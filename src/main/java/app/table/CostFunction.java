package app.table;

/**
 * The cost function component of a routing profile.
 */
public interface CostFunction {
}
