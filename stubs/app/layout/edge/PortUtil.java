package app.layout.edge;

import app.base.GraphBase;

/**
 * Stand-in for the hierarchic layouter's port helper. The stand-in's normalizer reads no ports, so
 * there is no port data to give: getPortData returns null.
 */
class PortUtil {
   static Object getPortData(GraphBase graph) {
      return null;
   }
}
