package app.layout.edge;

import app.layout.LayoutGraph;

/**
 * The state of one layout run: the graph it lays out, and whether the run lays out each group's
 * content on its own.
 */
class LayoutContext {
   final LayoutGraph graph;
   private boolean groupingEnabled;

   LayoutContext(LayoutGraph graph) {
      this.graph = graph;
   }

   boolean isGroupingEnabled() {
      return this.groupingEnabled;
   }

   void setGroupingEnabled(boolean groupingEnabled) {
      this.groupingEnabled = groupingEnabled;
   }

   /**
    * Prepares the context for a layering; it keeps no data of its own to prepare.
    */
   void init() {
   }

   /**
    * Releases what init prepared, which is nothing.
    */
   void dispose() {
   }
}
