/*
 * For a node the nodeIsGroup provider flags, returns GroupLayouter.groupProvider(owner)'s value
 * for it; for other nodes, or with no flag provider, returns null.
 */
package app.layout.group;

import app.util.DataProviderAdapter;

class GroupNodeProvider extends DataProviderAdapter {
    private final app.base.DataProvider nodeIsGroup;
    private final GroupLayouter owner;

    GroupNodeProvider(GroupLayouter owner, app.base.DataProvider nodeIsGroup) {
        this.owner = owner;
        this.nodeIsGroup = nodeIsGroup;
    }

    public Object get(Object dataHolder) {
        return (this.nodeIsGroup != null && this.nodeIsGroup.getBool(dataHolder))
                ? GroupLayouter.groupProvider(this.owner).get(dataHolder) :
                null;
    }
}
