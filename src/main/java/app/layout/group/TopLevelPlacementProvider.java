/*
 * Gives the shared MainPlacement for nodes in the topLevelNodes set and null for all others. The
 * set is held by reference, so later changes to it show up here.
 */
package app.layout.group;

import app.layout.group.placement.MainPlacement;
import app.util.DataProviderAdapter;

import java.util.HashSet;

class TopLevelPlacementProvider extends DataProviderAdapter {
    private final HashSet topLevelNodes;

    private final MainPlacement mainPlacement;

    private final GroupLayouter owner;

    TopLevelPlacementProvider(GroupLayouter owner, HashSet topLevelNodes, MainPlacement mainPlacement) {
        this.owner = owner;
        this.topLevelNodes = topLevelNodes;
        this.mainPlacement = mainPlacement;
    }

    public Object get(Object node) {
        return this.topLevelNodes.contains(node) ? this.mainPlacement : null;
    }
}
