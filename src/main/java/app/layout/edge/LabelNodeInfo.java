package app.layout.edge;

import app.layout.LabelMargins;

/**
 * The layout data of a node with labels: how far they reach beyond its box, or null for none.
 */
class LabelNodeInfo extends NodeInfo {
   LabelMargins margins;

   public LabelMargins getMargins() {
      return this.margins;
   }
}
