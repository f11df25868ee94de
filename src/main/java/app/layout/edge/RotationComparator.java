/*
 * Orders edges by how their end orientation turns relative to their start orientation. Both
 * orientations come from the EdgeNormalizer, using the layout graph and info provider given at
 * construction.
 */
package app.layout.edge;

import app.base.Edge;
import app.layout.LayoutGraph;
import app.layout.Orientation;
import java.util.Comparator;

final class RotationComparator implements Comparator {
   LayoutGraph layout;
   LayoutInfoProvider context;
   private final EdgeNormalizer normalizer;
   final int[] rotationOrder;

   RotationComparator(EdgeNormalizer normalizer, LayoutGraph layout, LayoutInfoProvider context) {
      this.normalizer = normalizer;
      // Maps turn+2 to a rank: only turn 0 ranks 1, so edges with that turn sort after edges with
      // turns -2, -1 or 1.
      this.rotationOrder = new int[]{0, 0, 1, 0};
      this.layout = layout;
      this.context = context;
   }

   public int compare(Object first, Object second) {
      Orientation firstStart = this.normalizer.startOrientation(this.layout, this.context, (Edge)first);
      Orientation secondStart = this.normalizer.startOrientation(this.layout, this.context, (Edge)second);
      Orientation firstEnd = this.normalizer.endOrientation(this.layout, this.context, (Edge)first);
      Orientation secondEnd = this.normalizer.endOrientation(this.layout, this.context, (Edge)second);
      int firstStartValue = IntMath.normalize(firstStart.getValue(), 2);
      int secondStartValue = IntMath.normalize(secondStart.getValue(), 2);
      int firstEndValue = IntMath.normalize(firstEnd.getValue(), 0);
      int secondEndValue = IntMath.normalize(secondEnd.getValue(), 0);
      // number of quarter turns between start and end orientation, shifted by two
      int firstTurn = (4 + firstEndValue - firstStartValue & 3) - 2;
      // Example: start 0 and end 2 give (6 & 3) - 2 = 0; start 0 and end 0 give -2; a difference
      // of 1 gives -1.
      int secondTurn = (4 + secondEndValue - secondStartValue & 3) - 2;
      if (firstTurn == 0 && secondTurn == 0) {
         // When both turns are 0, the edge whose smaller orientation value is larger comes first.
         return Integer.compare(Math.min(secondStartValue, secondEndValue), Math.min(firstStartValue, firstEndValue));
      } else {
         firstTurn = this.rotationOrder[firstTurn + 2];
         secondTurn = this.rotationOrder[secondTurn + 2];
         // Equal ranks fall back to ascending start value.
         return firstTurn == secondTurn ? Integer.compare(firstStartValue, secondStartValue) : Integer.compare(firstTurn, secondTurn);
      }
   }
}
