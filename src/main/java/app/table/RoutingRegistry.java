package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps profile names to routing profiles. Each profile is a fixed set of components, and callers
 * address each component by its class.
 */
public final class RoutingRegistry {
    private static final long seed;
    private final RoutingProfile defaultProfile;
    Set profileNames;
    Map profiles;

    /**
     * Binds a registered profile to the node, lets the profile's path styler attach, then
     * refreshes the node. An unknown name throws IllegalArgumentException.
     */
    public void attachProfile(RoutedView node, String name) {
        RoutingProfile profile = (RoutingProfile) this.profiles.get(name);
        if (profile == null) {
            throw new IllegalArgumentException();
        }
        // Identity check. Reattaching the profile object the node already holds returns early, so
        // the styler is not attached twice and no refresh happens.
        if (RoutedView.getProfile(node) == profile) {
            return;
        }
        RoutedView.setProfile(node, profile);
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
     * Builds a fresh map on each call holding the two components registerProfile requires, so a
     * caller can extend it and pass it back.
     */
    public Map defaultComponents() {
        long key = seed ^ 0x11fbb3347647L;
        HashMap components = new HashMap();
        components.put(ae.class, new DefaultBendHandler());
        components.put(hy.class, new DefaultPathCalculator());
        return components;
    }

    /**
     * Returns null when the name is unknown, when the class is not one of the recognised keys, or
     * when the profile left that slot empty.
     */
    public Object getComponent(String name, Class type) {
        long key = seed ^ 0x2602431bc6e1L;
        RoutingProfile profile = (RoutingProfile) this.profiles.get(name);
        if (profile == null) {
            return null;
        }
        if (type == gq.class) {
            return profile.obstacleChecker;
        }
        if (type == az.class) {
            return profile.costFunction;
        }
        if (type == co.class) {
            return profile.spacingRule;
        }
        if (type == iT.class) {
            return profile.connectorFactory;
        }
        if (type == O.class) {
            return profile.nodeLayouter;
        }
        if (type == hy.class) {
            return profile.pathCalculator;
        }
        if (type == d2.class) {
            return profile.edgeRouter;
        }
        if (type == eo.class) {
            return profile.portAllocator;
        }
        if (type == gb.class) {
            return profile.cornerRounder;
        }
        if (type == e0.class) {
            return profile.gridBuilder;
        }
        if (type == ae.class) {
            return profile.bendHandler;
        }
        if (type == gK.class) {
            return profile.segmentMerger;
        }
        if (type == i6.class) {
            return profile.labelPlacer;
        }
        if (type == f5.class) {
            return profile.pathStyler;
        }
        if (type == dB.class) {
            return profile.dropPolicy;
        }
        if (type == at.class) {
            return profile.routeRefiner;
        }
        return null;
    }

    RoutingProfile getDefaultProfile() {
        return this.defaultProfile;
    }

    private RoutingRegistry() {
        long key = seed ^ 0x16e733264a1dL;
        // The default profile holds only the two mandatory components. It is never put in the map,
        // so it never appears among the profile names.
        this.defaultProfile = new RoutingProfile("DEFAULT");
        this.defaultProfile.bendHandler = new DefaultBendHandler();
        this.defaultProfile.pathCalculator = new DefaultPathCalculator();
        this.profiles = new HashMap();
        // This is a read-only live view of the map's keys, so later register and remove calls show
        // up without rebuilding it.
        this.profileNames = Collections.unmodifiableSet(this.profiles.keySet());
    }

    /**
     * A key absent from the map leaves its slot null. A value of the wrong type fails the cast.
     * Registering a name again replaces the earlier profile.
     */
    public void registerProfile(String name, Map components) {
        long key = seed ^ 0x54451e669946L;
        RoutingProfile profile = new RoutingProfile(name);
        profile.obstacleChecker = (gq) components.get(gq.class);
        profile.costFunction = (az) components.get(az.class);
        profile.spacingRule = (co) components.get(co.class);
        profile.connectorFactory = (iT) components.get(iT.class);
        profile.nodeLayouter = (O) components.get(O.class);
        profile.pathCalculator = (hy) components.get(hy.class);
        profile.edgeRouter = (d2) components.get(d2.class);
        profile.portAllocator = (eo) components.get(eo.class);
        profile.cornerRounder = (gb) components.get(gb.class);
        profile.gridBuilder = (e0) components.get(e0.class);
        profile.bendHandler = (ae) components.get(ae.class);
        profile.segmentMerger = (gK) components.get(gK.class);
        profile.labelPlacer = (i6) components.get(i6.class);
        profile.pathStyler = (f5) components.get(f5.class);
        profile.dropPolicy = (dB) components.get(dB.class);
        profile.routeRefiner = (at) components.get(at.class);
        // The check runs only after every slot is read. If either component is missing, nothing is
        // stored.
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
     * Removing a name that was never registered has no effect.
     */
    public void removeProfile(String name) {
        this.profiles.remove(name);
    }

    RoutingRegistry(RegistryToken token) {
        this();
    }

    static {
        seed = TableProvider.combine(8009438678929355757L, 5838839046640668909L, null).step(404053195649L);
    }

    private static final RoutingRegistry instance = new RoutingRegistry((RegistryToken) null);

    /** The one registry. */
    public static RoutingRegistry getInstance() {
        return instance;
    }
}
