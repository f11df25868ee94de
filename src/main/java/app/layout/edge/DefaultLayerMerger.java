package app.layout.edge;

import app.base.ItemCursor;
import app.layout.LayoutGraph;

/**
 * Puts child layer i into target layer i, the two lists aligned at their first layers, or at their
 * last layers (alignment 34) or their middles (66). The target gets the layers it lacks, with the
 * kinds of the child layers that they take.
 */
class DefaultLayerMerger implements LayerMerger {
   private final int alignment;

   DefaultLayerMerger(int alignment) {
      this.alignment = alignment;
   }

   public void merge(LayoutGraph graph, LayoutInfoProvider info, LayerList child, LayerList target) {
      int missing = child.size() - target.size();
      int before = missing <= 0 ? 0 : (this.alignment == 34 ? missing : (this.alignment == 66 ? missing / 2 : 0));
      for(int i = 0; i < before; ++i) {
         target.add(child.get(i).getKind(), i);
      }

      for(int i = target.size(); i < child.size(); ++i) {
         target.add(child.get(i).getKind(), i);
      }

      int spare = target.size() - child.size();
      int offset = this.alignment == 34 ? spare : (this.alignment == 66 ? spare / 2 : 0);
      for(int i = 0; i < child.size(); ++i) {
         for(ItemCursor c = child.get(i).getEdges().nodes(); c.ok(); c.next()) {
            target.get(offset + i).addNode(c.current());
         }
      }
   }
}
