/*
 * Data provider whose get returns its argument unchanged, mapping each object to itself.
 */
package app.layout.group;

import app.util.DataProviderAdapter;

class IdentityProvider extends DataProviderAdapter {
    private final NodeProviderFactory owner;

    IdentityProvider(NodeProviderFactory owner) {
        this.owner = owner;
    }

    public Object get(Object o) {
        return o;
    }
}
