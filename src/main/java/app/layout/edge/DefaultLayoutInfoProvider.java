package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import java.util.HashMap;

/**
 * Keeps the layout data of each node and edge, made empty on its first request. Every node gets a
 * LabelNodeInfo, whose margins stay null until its labels are known.
 */
class DefaultLayoutInfoProvider implements LayoutInfoProvider {
   private final HashMap nodeInfos = new HashMap();
   private final HashMap edgeInfos = new HashMap();

   public NodeInfo getNodeInfo(Item node) {
      NodeInfo info = (NodeInfo)this.nodeInfos.get(node);
      if (info == null) {
         info = new LabelNodeInfo();
         this.nodeInfos.put(node, info);
      }

      return info;
   }

   public ScanState getEdgeInfo(Edge edge) {
      ScanState info = (ScanState)this.edgeInfos.get(edge);
      if (info == null) {
         info = new EdgeInfo();
         this.edgeInfos.put(edge, info);
      }

      return info;
   }
}
