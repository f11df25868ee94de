package app.layout.group;

/**
 * Owner of the NodeBoundsFallback bounds calculators.
 */
class BoundsContext {
}
