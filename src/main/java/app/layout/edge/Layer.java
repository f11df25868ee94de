package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import app.base.ItemList;
import app.base.LabelCandidateList;
import app.layout.util.LayoutLabel;

/**
 * One row of a LayerList: its kind and its items in order. setBounds keeps the list that fixes
 * the row's order, which getBounds hands back.
 */
class Layer implements PathNode {
   private final byte kind;
   private ItemList items = new ItemList();
   private LabelCandidateList bounds;
   private LayoutLabel label;
   private Edge edge;
   private Item node;

   Layer(byte kind) {
      this.kind = kind;
   }

   public void addNode(Item node) {
      this.items.add(node);
   }

   public void setEdge(Edge edge) {
      this.edge = edge;
   }

   public LabelCandidateList getBounds() {
      return this.bounds;
   }

   public void setNode(Item node) {
      this.node = node;
   }

   /**
    * Removes every item of the row.
    */
   public void clear() {
      this.items = new ItemList();
   }

   public ItemList getEdges() {
      return this.items;
   }

   public void setBounds(LabelCandidateList bounds) {
      this.bounds = bounds;
   }

   public byte getKind() {
      return this.kind;
   }

   /**
    * The number of items in the row.
    */
   public int getDegree() {
      return this.items.size();
   }

   public LayoutLabel getLabel() {
      return this.label;
   }

   public void setLabel(LayoutLabel label) {
      this.label = label;
   }
}
