package app.layout.group;

/**
 * Owner of the IdentityProvider node providers.
 */
class NodeProviderFactory {
}
