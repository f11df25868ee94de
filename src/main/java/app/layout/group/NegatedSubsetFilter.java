/*
 * Inverts a subset provider: getBool is true exactly for the objects the wrapped provider reports
 * as false.
 */
package app.layout.group;

import app.util.DataProviderAdapter;

class NegatedSubsetFilter extends DataProviderAdapter {
    private final app.base.DataProvider subsetProvider;
    private final GroupLayouter owner;

    NegatedSubsetFilter(GroupLayouter owner, app.base.DataProvider subsetProvider) {
        this.owner = owner;
        this.subsetProvider = subsetProvider;
    }

    public boolean getBool(Object node) {
        return !this.subsetProvider.getBool(node);
    }
}
