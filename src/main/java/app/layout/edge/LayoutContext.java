package app.layout.edge;

import app.layout.LayoutGraph;

/**
 * The state of one layout run: the graph it lays out.
 */
class LayoutContext {
   final LayoutGraph graph;

   LayoutContext(LayoutGraph graph) {
      this.graph = graph;
   }
}
