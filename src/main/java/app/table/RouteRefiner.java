package app.table;

/**
 * The route refiner component of a routing profile.
 */
public interface RouteRefiner {
}
