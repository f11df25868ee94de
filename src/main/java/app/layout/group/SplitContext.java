package app.layout.group;

/**
 * Owner of the SplitNodeFilter that reads its split-node map.
 */
class SplitContext {
}
