/*
 * Holds the layout data of one edge, which DefaultLayoutInfoProvider creates on the edge's first
 * request and hands back on later ones. The fields are package-private, so code in this package
 * fills them directly, while the ScanState getters read them; marked is the only field with a
 * setter.
 */
package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import app.layout.Orientation;
import app.layout.PortConstraint;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The layout data of one edge. It starts idle, visible and unmarked, with no port constraint.
 */
class EdgeInfo implements ScanState {
   byte kind = stateIdle;
   Item primaryNode;
   Edge sourceEdge;
   Orientation box;
   Orientation labelBox;
   /**
    * Both collections are created with the object and are final, so getChildren and getEdges never
    * return null and hand out these live lists.
    */
   final Collection children = new ArrayList();
   final Collection edges = new ArrayList();
   Object payload;
   Object cache;
   Object ownerRef;
   boolean locked;
   boolean visible = true;
   Rect bounds;
   boolean marked;
   /**
    * Stays null until set, which differs from a PortConstraint whose side is 0 (any side), so
    * readers must check for null.
    */
   PortConstraint portConstraint;

   public byte getKind() {
      return this.kind;
   }

   public Item getPrimaryNode() {
      return this.primaryNode;
   }

   public Edge getSourceEdge() {
      return this.sourceEdge;
   }

   public Orientation getBox() {
      return this.box;
   }

   public Collection getChildren() {
      return this.children;
   }

   public Orientation getLabelBox() {
      return this.labelBox;
   }

   public Collection getEdges() {
      return this.edges;
   }

   public Object getPayload() {
      return this.payload;
   }

   public Object getCache() {
      return this.cache;
   }

   public Object getOwnerRef() {
      return this.ownerRef;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public Rect getBounds() {
      return this.bounds;
   }

   public void setMarked(boolean marked) {
      this.marked = marked;
   }

   public boolean isMarked() {
      return this.marked;
   }

   public PortConstraint getPortConstraint() {
      return this.portConstraint;
   }
}
