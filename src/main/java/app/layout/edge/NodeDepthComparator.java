/*
 * Orders edges that touch root by the x coordinate of their end at root, largest first. An edge
 * that does not touch root throws IllegalStateException.
 */
package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import app.layout.LayoutGraph;

import java.util.Comparator;

class NodeDepthComparator implements Comparator {
   private final LayoutGraph graph;
   /**
    * Not set by the constructor; the caller must assign it before comparing.
    */
   Item root;

   public NodeDepthComparator(LayoutGraph graph) {
      this.graph = graph;
   }

   /**
    * Uses the source point when root is the edge's source, so a self-loop at root counts with its
    * source point, and otherwise the target point. x values 30 and 10 give −1, placing the first
    * edge ahead.
    */
   public int compare(Object first, Object second) {
      boolean flag = HierarchicLayouter.FLAG;
      Edge firstEdge = (Edge)first;
      Edge secondEdge = (Edge)second;

      double firstValue;
      firstDone: {
         if (firstEdge.source() == this.root) {
            firstValue = this.graph.getSourcePoint(firstEdge).x;
            if (!flag) {
               break firstDone;
            }
         }

         if (firstEdge.target() != this.root) {
            throw new IllegalStateException();
         }

         firstValue = this.graph.getTargetPoint(firstEdge).x;
         if (!flag) {
            break firstDone;
         }

         throw new IllegalStateException();
      }

      double secondValue;
      if (secondEdge.source() == this.root) {
         secondValue = this.graph.getSourcePoint(secondEdge).x;
         if (!flag) {
            return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
         }
      }

      if (secondEdge.target() != this.root) {
         throw new IllegalStateException();
      }

      secondValue = this.graph.getTargetPoint(secondEdge).x;
      if (!flag) {
         return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
      }

      throw new IllegalStateException();
   }
}
