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
}
