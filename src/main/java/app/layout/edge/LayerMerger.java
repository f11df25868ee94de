package app.layout.edge;

import app.layout.LayoutGraph;

/**
 * Merges the layers of a group's content into the layers that take the group node's place.
 */
interface LayerMerger {
   void merge(LayoutGraph graph, LayoutInfoProvider info, LayerList child, LayerList target);
}
