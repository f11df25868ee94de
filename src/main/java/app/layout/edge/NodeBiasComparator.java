/*
 * Orders edges for sorting by their source node's position plus a small bias taken from the port
 * side and the source point. When the first edge's target has type 12 or 13, source type matches
 * are decided first.
 */
package app.layout.edge;

import app.geom.LabelPoint;
import app.base.Edge;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;

import java.util.Comparator;

final class NodeBiasComparator implements Comparator {
   private final LayoutInfoProvider nodeInfo;
   private final LayoutGraph graph;
   private final LayerList layers;

   public NodeBiasComparator(LayoutGraph graph, LayerList layers, LayoutInfoProvider nodeInfo) {
      this.graph = graph;
      this.nodeInfo = nodeInfo;
      this.layers = layers;
   }

   /**
    * Returns the source node's position plus a bias. With no constraint or an "any" constraint,
    * the bias is y / 10000. Side 4 gives 0.3 − x / 10000, side 8 gives −0.3 + x / 10000, and other
    * sides give y / 10000. Example: position 5, side 4, x 200 gives 5 + 0.3 − 0.02 = 5.28.
    */
   final float computeBias(Edge edge) {
      boolean flag = HierarchicLayouter.FLAG;
      PortConstraint constraint = this.nodeInfo.getEdgeInfo(edge).getPortConstraint();
      LabelPoint point = this.graph.getSourcePoint(edge);
      float bias;
      if (constraint == null || constraint.isAny()) {
         bias = (float)(point.y / 10000.0D);
         if (!flag) {
            return this.nodeInfo.getNodeInfo(edge.source()).getPosition() + bias;
         }
      }

      switch(constraint.getSide()) {
      case 4:
         bias = 0.3F - (float)(point.x / 10000.0D);
         if (!flag) {
            return this.nodeInfo.getNodeInfo(edge.source()).getPosition() + bias;
         }
      case 8:
         bias = -0.3F + (float)(point.x / 10000.0D);
         if (!flag) {
            return this.nodeInfo.getNodeInfo(edge.source()).getPosition() + bias;
         }
      default:
         bias = (float)(point.y / 10000.0D);
      }

      return this.nodeInfo.getNodeInfo(edge.source()).getPosition() + bias;
   }

   /**
    * Only the first edge's target type is checked. For type 12, an edge whose source has type 12
    * comes before one whose source doesn't; for type 13 it comes after. If both or neither sources
    * match, the biases decide.
    */
   public int compare(Object first, Object second) {
      Edge firstEdge = (Edge)first;
      Edge secondEdge = (Edge)second;
      byte type = this.nodeInfo.getNodeInfo(firstEdge.target()).getType();
      if (type == 12 || type == 13) {
         boolean preferFirst = type == 12;
         NodeInfo firstSource = this.nodeInfo.getNodeInfo(firstEdge.source());
         NodeInfo secondSource = this.nodeInfo.getNodeInfo(secondEdge.source());
         if (type == firstSource.getType() && type != secondSource.getType()) {
            return preferFirst ? -1 : 1;
         }

         if (type != firstSource.getType() && type == secondSource.getType()) {
            return preferFirst ? 1 : -1;
         }
      }

      return Float.compare(this.computeBias(firstEdge), this.computeBias(secondEdge));
   }
}
