/*
 * Names one bundle of routing components; every component field starts null and is filled directly
 * by RoutingRegistry, which requires pathCalculator and bendHandler to be set.
 */
package app.table;

final class RoutingProfile {
    final String name;
    ObstacleChecker obstacleChecker;
    SpacingRule spacingRule;
    CostFunction costFunction;
    PathCalculator pathCalculator;
    BendHandler bendHandler;
    NodeLayouter nodeLayouter;
    EdgeRouter edgeRouter;
    SegmentMerger segmentMerger;
    CornerRounder cornerRounder;
    LabelPlacer labelPlacer;
    PathStyler pathStyler;
    DropPolicy dropPolicy;
    RouteRefiner routeRefiner;
    ConnectorFactory connectorFactory;
    PortAllocator portAllocator;
    GridBuilder gridBuilder;

    RoutingProfile(String name) {
        this.name = name;
    }
}
