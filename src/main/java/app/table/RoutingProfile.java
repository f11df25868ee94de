package app.table;

/**
 * Component slots for one named profile. The registry requires pathCalculator and bendHandler;
 * every other slot may be null.
 */
final class RoutingProfile {
    final String name;
    gq obstacleChecker;
    co spacingRule;
    az costFunction;
    hy pathCalculator;
    ae bendHandler;
    O nodeLayouter;
    d2 edgeRouter;
    gK segmentMerger;
    gb cornerRounder;
    i6 labelPlacer;
    f5 pathStyler;
    dB dropPolicy;
    at routeRefiner;
    iT connectorFactory;
    eo portAllocator;
    e0 gridBuilder;

    RoutingProfile(String name) {
        this.name = name;
    }
}
