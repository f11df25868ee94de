/*
 * A layout node with a node kind, an optional list of edges and up to four corner points. The edge
 * list is created on the first addEdge, and the count and first-cell accessors treat a missing
 * list as empty. computePoint creates and caches a point per corner index from an extent, while
 * getPoint only reads the cache.
 */
package app.layout.edge;

import app.geom.Triple;
import app.base.Edge;
import app.base.LabelCandidateList;
import app.base.ListCell;
import app.layout.Extent;

class LayoutNode extends LayoutItemBase implements Positionable {
   /**
    * Cannot be null: the constructor substitutes NodeKind.DEFAULT for a null kind.
    */
   final NodeKind nodeType;
   Triple[] cornerPoints;
   LabelCandidateList edgeList;

   LayoutNode(ItemData data, ItemGroup group, NodeKind kind) {
      super(data, group);
      if (kind == null) {
         kind = NodeKind.DEFAULT;
      }

      this.nodeType = kind;
   }

   public NodeKind getNodeType() {
      return this.nodeType;
   }

   public byte getType() {
      return 0;
   }

   public ListCell getFirstEdgeCell() {
      return this.edgeList != null ? this.edgeList.firstCell() : null;
   }

   public ListCell addEdge(Edge edge) {
      if (this.edgeList == null) {
         this.edgeList = new LabelCandidateList();
      }

      return this.edgeList.append(edge);
   }

   /**
    * Needs an earlier addEdge; without the list the call throws NullPointerException.
    */
   public void removeEdgeCell(ListCell cell) {
      this.edgeList.removeCell(cell);
   }

   public int getEdgeCount() {
      return this.edgeList != null ? this.edgeList.size() : 0;
   }

   /**
    * index must be 0 to 3, because the cache has four slots. Each point is computed once from the
    * extent given on the first call for that index; later calls return the cached point whatever
    * extent they pass.
    */
   public Triple computePoint(int index, Extent extent) {
      boolean flag = HierarchicLayouter.FLAG;
      if (this.cornerPoints == null) {
         this.cornerPoints = new Triple[4];
      }

      if (this.cornerPoints[index] == null) {
         // the points are created lazily, one per corner index
         switch(index) {
         // For width 40 and height 20: index 0 gives Triple(0, 20, 0), 1 gives (0, 40, 20), 2
         // gives (0, 20, 40) and 3 gives (0, 40, 0).
         case 0:
            this.cornerPoints[index] = new Triple(0.0D, extent.getHeight(), 0.0D);
            if (!flag) {
               return this.cornerPoints[index];
            }
         case 1:
            this.cornerPoints[index] = new Triple(0.0D, extent.getWidth(), extent.getHeight());
            if (!flag) {
               return this.cornerPoints[index];
            }
         case 2:
            this.cornerPoints[index] = new Triple(0.0D, extent.getHeight(), extent.getWidth());
            if (!flag) {
               return this.cornerPoints[index];
            }
         case 3:
            this.cornerPoints[index] = new Triple(0.0D, extent.getWidth(), 0.0D);
            break;
         default:
            return this.cornerPoints[index];
         }
      }

      return this.cornerPoints[index];
   }

   /**
    * Returns null for an index that computePoint has not yet filled.
    */
   public Triple getPoint(int index) {
      return this.cornerPoints == null ? null : this.cornerPoints[index];
   }
}
