package app.layout.edge;

import app.geom.LabelPoint;
import app.geom.Outline;

/**
 * The layout data of one node: its position in its row, its type, its group, the outlines of its
 * sides relative to its box (1 the bottom, 3 the top) and its spacing.
 */
class NodeInfo {
   int position;
   byte type;
   NodeGroup group;
   final Outline[] ranges = new Outline[4];
   LabelPoint spacing;

   public int getPosition() {
      return this.position;
   }

   public byte getType() {
      return this.type;
   }

   public byte getKind() {
      return this.getType();
   }

   public NodeGroup getGroup() {
      return this.group;
   }

   /**
    * The outline of the given side, or null when the side has none beyond the box.
    */
   public Outline getRange(int side) {
      return this.ranges[side];
   }

   /**
    * The least distance to other nodes, x across and y along the layering; null for none.
    */
   public LabelPoint getSpacing() {
      return this.spacing;
   }
}
