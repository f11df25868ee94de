/*
 * True only for edges whose source node is not flagged in laidOutNodes; the edge's target is not
 * checked, and every non-edge object, nodes included, yields false.
 */
package app.layout.group;

import app.util.DataProviderAdapter;

class NotLaidOutFilter extends DataProviderAdapter {
    private final app.base.NodeMap laidOutNodes;
    private final GroupLayouter owner;

    NotLaidOutFilter(GroupLayouter owner, app.base.NodeMap laidOutNodes) {
        this.owner = owner;
        this.laidOutNodes = laidOutNodes;
    }

    public boolean getBool(Object dataHolder) {
        if (dataHolder instanceof app.base.Edge) {
            app.base.Edge e = (app.base.Edge)dataHolder;
            return !this.laidOutNodes.getBool(e.source());
        }
        return false;
    }
}
