package app.layout.edge;

/**
 * The lower end of a Span.
 */
class Bounds {
   final double min;

   Bounds(double min) {
      this.min = min;
   }
}
