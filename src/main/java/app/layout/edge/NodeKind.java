package app.layout.edge;

/**
 * The kind of a LayoutNode; DEFAULT stands for a node given none.
 */
final class NodeKind {
   static final NodeKind DEFAULT = new NodeKind();
}
