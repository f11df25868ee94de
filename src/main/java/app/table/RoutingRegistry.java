/*
 * Holds named routing profiles in a process-wide singleton. registerProfile builds a
 * RoutingProfile from a map keyed by component interface, refusing it unless a PathCalculator and
 * a BendHandler are present; getComponent reads one component back by profile name and interface,
 * and attachProfile assigns a registered profile to a RoutedView and refreshes it. A separate
 * DEFAULT profile holding only the two required components is kept apart from the name map.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RoutingRegistry {
    private static final long seed;
    /**
     * This instance is never put in profiles, so getProfileNames, getComponent and attachProfile
     * do not reach it.
     */
    private final RoutingProfile defaultProfile;
    /**
     * Read-only live view of the profiles keys: registering or removing a name changes it, but
     * callers cannot add or remove through it.
     */
    Set profileNames;
    Map profiles;

    public void attachProfile(RoutedView node, String name) {
        // An unknown name throws IllegalArgumentException before the node is touched.
        RoutingProfile profile = (RoutingProfile) this.profiles.get(name);
        if (profile == null) {
            throw new IllegalArgumentException();
        }
        // A node already holding this exact profile returns at once, with no restyling or refresh.
        if (RoutedView.getProfile(node) == profile) {
            return;
        }
        RoutedView.setProfile(node, profile);
        // Only profiles registered with a PathStyler attach it to the node; others just set the
        // profile and refresh.
        if (RoutedView.getProfile(node).pathStyler != null) {
            RoutedView.getProfile(node).pathStyler.attach(node);
        }
        node.refresh();
        if (!GraphPoint.branchFlag) {
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns a new map on each call holding exactly the two components registerProfile requires,
     * so it can be extended and passed straight to registerProfile.
     */
    public Map defaultComponents() {
        long key = seed ^ 0x11fbb3347647L;
        HashMap components = new HashMap();
        components.put(BendHandler.class, new DefaultBendHandler());
        components.put(PathCalculator.class, new DefaultPathCalculator());
        return components;
    }

    /**
     * Returns null for an unknown profile name, for a type not listed below, and for a component
     * the profile lacks. Types are compared with ==, so a subtype of, for example, EdgeRouter
     * never matches.
     */
    public Object getComponent(String name, Class type) {
        long key = seed ^ 0x2602431bc6e1L;
        RoutingProfile profile = (RoutingProfile) this.profiles.get(name);
        if (profile == null) {
            return null;
        }
        if (type == ObstacleChecker.class) {
            return profile.obstacleChecker;
        }
        if (type == CostFunction.class) {
            return profile.costFunction;
        }
        if (type == SpacingRule.class) {
            return profile.spacingRule;
        }
        if (type == ConnectorFactory.class) {
            return profile.connectorFactory;
        }
        if (type == NodeLayouter.class) {
            return profile.nodeLayouter;
        }
        if (type == PathCalculator.class) {
            return profile.pathCalculator;
        }
        if (type == EdgeRouter.class) {
            return profile.edgeRouter;
        }
        if (type == PortAllocator.class) {
            return profile.portAllocator;
        }
        if (type == CornerRounder.class) {
            return profile.cornerRounder;
        }
        if (type == GridBuilder.class) {
            return profile.gridBuilder;
        }
        if (type == BendHandler.class) {
            return profile.bendHandler;
        }
        if (type == SegmentMerger.class) {
            return profile.segmentMerger;
        }
        if (type == LabelPlacer.class) {
            return profile.labelPlacer;
        }
        if (type == PathStyler.class) {
            return profile.pathStyler;
        }
        if (type == DropPolicy.class) {
            return profile.dropPolicy;
        }
        if (type == RouteRefiner.class) {
            return profile.routeRefiner;
        }
        return null;
    }

    RoutingProfile getDefaultProfile() {
        return this.defaultProfile;
    }

    private RoutingRegistry() {
        long key = seed ^ 0x16e733264a1dL;
        this.defaultProfile = new RoutingProfile("DEFAULT");
        this.defaultProfile.bendHandler = new DefaultBendHandler();
        this.defaultProfile.pathCalculator = new DefaultPathCalculator();
        this.profiles = new HashMap();
        this.profileNames = Collections.unmodifiableSet(this.profiles.keySet());
    }

    /**
     * Components missing from the map stay null. Registering an existing name replaces its
     * profile, and a missing required component throws before put, leaving the registry unchanged.
     */
    public void registerProfile(String name, Map components) {
        long key = seed ^ 0x54451e669946L;
        RoutingProfile profile = new RoutingProfile(name);
        profile.obstacleChecker = (ObstacleChecker) components.get(ObstacleChecker.class);
        profile.costFunction = (CostFunction) components.get(CostFunction.class);
        profile.spacingRule = (SpacingRule) components.get(SpacingRule.class);
        profile.connectorFactory = (ConnectorFactory) components.get(ConnectorFactory.class);
        profile.nodeLayouter = (NodeLayouter) components.get(NodeLayouter.class);
        profile.pathCalculator = (PathCalculator) components.get(PathCalculator.class);
        profile.edgeRouter = (EdgeRouter) components.get(EdgeRouter.class);
        profile.portAllocator = (PortAllocator) components.get(PortAllocator.class);
        profile.cornerRounder = (CornerRounder) components.get(CornerRounder.class);
        profile.gridBuilder = (GridBuilder) components.get(GridBuilder.class);
        profile.bendHandler = (BendHandler) components.get(BendHandler.class);
        profile.segmentMerger = (SegmentMerger) components.get(SegmentMerger.class);
        profile.labelPlacer = (LabelPlacer) components.get(LabelPlacer.class);
        profile.pathStyler = (PathStyler) components.get(PathStyler.class);
        profile.dropPolicy = (DropPolicy) components.get(DropPolicy.class);
        profile.routeRefiner = (RouteRefiner) components.get(RouteRefiner.class);
        if (profile.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (profile.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        this.profiles.put(name, profile);
    }

    public Set getProfileNames() {
        return this.profileNames;
    }

    /**
     * Removing a name that is not registered has no effect.
     */
    public void removeProfile(String name) {
        this.profiles.remove(name);
    }

    /**
     * The token is ignored; this only delegates to the private constructor.
     */
    RoutingRegistry(RegistryToken token) {
        this();
    }

    static {
        // This static block precedes the instance field in the source, so seed is set before the
        // singleton's constructor runs.
        seed = TableProvider.combine(8009438678929355757L, 5838839046640668909L, null).step(404053195649L);
    }

    private static final RoutingRegistry instance = new RoutingRegistry((RegistryToken) null);

    /** The one registry. */
    public static RoutingRegistry getInstance() {
        return instance;
    }
}
