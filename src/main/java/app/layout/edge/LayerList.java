package app.layout.edge;

import java.util.ArrayList;

/**
 * The rows of a layering, from the first to the last.
 */
class LayerList {
   private final ArrayList layers = new ArrayList();

   int size() {
      return this.layers.size();
   }

   int getLayerCount() {
      return this.size();
   }

   PathNode get(int index) {
      return (PathNode)this.layers.get(index);
   }

   /**
    * Inserts a new empty row of the given kind at index and returns it.
    */
   PathNode add(byte kind, int index) {
      Layer layer = new Layer(kind);
      this.layers.add(index, layer);
      return layer;
   }

   PathNode getLayer(int index) {
      return this.get(index);
   }

   PathNode insertLayer(byte kind, int index) {
      return this.add(kind, index);
   }

   void removeLayer(int index) {
      this.layers.remove(index);
   }

   /**
    * A new list with no rows.
    */
   LayerList createEmpty() {
      return new LayerList();
   }
}
