package app.layout.edge;

import app.layout.LayoutGraph;

/**
 * Stand-in for the hierarchic layouter's source of edge routes for a graph. The stand-in's
 * normalizer routes nothing, so there is no source to give: forGraph returns null.
 */
class RouteFactory {
   static Object forGraph(LayoutGraph graph) {
      return null;
   }
}
