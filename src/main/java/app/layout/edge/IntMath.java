package app.layout.edge;

/**
 * Arithmetic on directions 0 to 3 (see app.layout.Orientation).
 */
final class IntMath {
   private IntMath() {
   }

   /**
    * The direction value turned by offset quarter turns.
    */
   static int normalize(int value, int offset) {
      return value + offset & 3;
   }
}
