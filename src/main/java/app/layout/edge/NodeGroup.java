package app.layout.edge;


/**
 * A group of nodes that a row keeps together. Groups are ordered by their key; index is the dense
 * position that OrderSorter gives them.
 */
class NodeGroup implements Comparable {
   private final int key;
   private int index;

   NodeGroup(int key) {
      this.key = key;
   }

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public int compareTo(Object other) {
      return Integer.compare(this.key, ((NodeGroup)other).key);
   }
}
