/*
 * Boolean filter over nodes. It is true when GroupLayouter reports the node as a group member or
 * nested member under the node-placement provider. It is also true when a group-node-hint provider
 * exists and reports false for the node. Both providers are fetched once, at construction.
 */
package app.layout.group;

import app.layout.LayoutGraph;
import app.util.DataProviderAdapter;

class MovableNodeFilter extends DataProviderAdapter {
    private LayoutGraph graph;

    private app.base.DataProvider primary;

    private app.base.DataProvider secondary;

    private final GroupLayouter owner;

    MovableNodeFilter(GroupLayouter owner, LayoutGraph graph) {
        this.owner = owner;
        this.graph = graph;
        this.primary = graph.getDataProvider(GroupLayouter.NODE_PLACEMENT_DPKEY);
        this.secondary = graph.getDataProvider(GroupLayouter.GROUP_NODE_HINT_DPKEY);
    }

    public boolean getBool(Object node) {
        app.base.Item item = (app.base.Item)node;
        return (GroupLayouter.isGroupMember(this.owner, item, this.primary, this.graph) ||
                GroupLayouter.isNestedMember(this.owner, item, this.primary) || (this.secondary != null &&
                !this.secondary.getBool(item)));
    }
}
