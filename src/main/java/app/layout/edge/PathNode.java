/*
 * Contract for one layer of a layer list: an ordered ItemList of nodes, a bounds list, a kind byte
 * from the constants below, a degree and a label.
 */
package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import app.base.ItemList;
import app.base.LabelCandidateList;
import app.layout.util.LayoutLabel;

public interface PathNode {
   byte kindNone = 0;
   byte kindLeft = 1;
   byte kindRight = 2;
   byte kindUp = 3;
   byte kindDown = 4;
   byte kindFree = 5;

   void addNode(Item node);

   void setEdge(Edge edge);

   LabelCandidateList getBounds();

   void setNode(Item node);

   void clear();

   ItemList getEdges();

   void setBounds(LabelCandidateList bounds);

   byte getKind();

   int getDegree();

   LayoutLabel getLabel();

   void setLabel(LayoutLabel label);

   /**
    * These defaults are aliases, so implementations supply only the abstract methods.
    */
   default ItemList getNodes() {
      return this.getEdges();
   }

   default byte getType() {
      return this.getKind();
   }

   default void add(Item node) {
      this.addNode(node);
   }
}
