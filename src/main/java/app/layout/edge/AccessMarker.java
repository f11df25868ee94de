package app.layout.edge;

/**
 * Marks the constructor of ProxyPair that other classes call.
 */
class AccessMarker {
}
