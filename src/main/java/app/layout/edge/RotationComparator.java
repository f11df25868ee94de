package app.layout.edge;

import app.base.Edge;
import app.layout.LayoutGraph;
import app.layout.Orientation;
import app.util.Ordering;
import java.util.Comparator;

final class RotationComparator implements Comparator {
   LayoutGraph layout;
   LayoutInfoProvider context;
   private final EdgeNormalizer normalizer;
   final int[] rotationOrder;

   RotationComparator(EdgeNormalizer var1, LayoutGraph var2, LayoutInfoProvider var3) {
      this.normalizer = var1;
      // Indexed by turn count plus two. A zero turn ranks 1 and all other turns rank 0, so
      // straight edges sort after turning ones.
      this.rotationOrder = new int[]{0, 0, 1, 0};
      this.layout = var2;
      this.context = var3;
   }

   public int compare(Object var1, Object var2) {
      Orientation var3 = this.normalizer.startOrientation(this.layout, this.context, (Edge)var1);
      Orientation var4 = this.normalizer.startOrientation(this.layout, this.context, (Edge)var2);
      Orientation var5 = this.normalizer.endOrientation(this.layout, this.context, (Edge)var1);
      Orientation var6 = this.normalizer.endOrientation(this.layout, this.context, (Edge)var2);
      int var7 = IntMath.normalize(var3.getValue(), 2);
      int var8 = IntMath.normalize(var4.getValue(), 2);
      int var10 = IntMath.normalize(var5.getValue(), 0);
      int var9 = IntMath.normalize(var6.getValue(), 0);
      // number of quarter turns between start and end orientation, shifted by two
      int var11 = (4 + var10 - var7 & 3) - 2;
      // Example: start 1 and end 3 give ((4 + 3 - 1) & 3) - 2 = 0, no turn.
      int var12 = (4 + var9 - var8 & 3) - 2;
      if (var11 == 0 && var12 == 0) {
         // When both edges are straight, they are compared by their smaller orientation value,
         // with the second edge's value passed first.
         return Ordering.compare(Math.min(var8, var9), Math.min(var7, var10));
      } else {
         var11 = this.rotationOrder[var11 + 2];
         var12 = this.rotationOrder[var12 + 2];
         // Edges of equal rank fall back to their start orientation.
         return var11 == var12 ? Ordering.compare(var7, var8) : Ordering.compare(var11, var12);
      }
   }
}
