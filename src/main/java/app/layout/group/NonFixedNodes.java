/*
 * Maps each node the subset provider flags true to null, and every other node to the string
 * "nonfixed", so only nodes outside the subset get a non-null value.
 */
package app.layout.group;

import app.table.FingerprintNode;
import app.util.DataProviderAdapter;

class NonFixedNodes extends DataProviderAdapter {
    private final app.base.DataProvider subsetDataProvider;
    private final GroupLayouter owner;
    private static final long key = FingerprintNode.combine(5882724598190897804L, 860907280862631943L, null).step(208018435197605L);

    NonFixedNodes(GroupLayouter owner, app.base.DataProvider subsetDataProvider) {
        this.owner = owner;
        this.subsetDataProvider = subsetDataProvider;
    }

    public Object get(Object node) {
        long mixed = key ^ 0x246546de64cdL;
        return this.subsetDataProvider.getBool(node) ? null : "nonfixed";
    }
}
