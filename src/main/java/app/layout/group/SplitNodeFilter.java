/*
 * True for each object whose entry in splitNodes is non-null, whatever that entry's value is.
 */
package app.layout.group;

import app.util.DataProviderAdapter;

class SplitNodeFilter extends DataProviderAdapter {
    private final app.base.NodeMap splitNodes;
    private final SplitContext owner;

    SplitNodeFilter(SplitContext owner, app.base.NodeMap splitNodes) {
        this.owner = owner;
        this.splitNodes = splitNodes;
    }

    public boolean getBool(Object dataHolder) {
        return (this.splitNodes.get(dataHolder) != null);
    }
}
