package app.layout.edge;

import app.layout.LayoutGraph;

/**
 * Assigns the nodes of a graph to layers: it adds rows to the layer list and puts each node in one.
 */
interface RouteStrategy {
   void route(LayoutGraph graph, LayerList layers, LayoutInfoProvider info);
}
