/*
 * Orders edges by an int key per edge index; every key of zero or below counts as equal and sorts
 * before any positive key, e.g. 0 against 5 gives -1.
 */
package app.layout.edge;

import app.base.Edge;
import app.util.Keyed;
import java.util.Comparator;

final class IndexKeyComparator implements Comparator, Keyed {
   final int[] keys;

   IndexKeyComparator(int[] keys) {
      this.keys = keys;
   }

   public int compare(Object first, Object second) {
      int firstKey = this.keys[((Edge)first).getIndex()];
      int secondKey = this.keys[((Edge)second).getIndex()];
      return firstKey <= 0 ? (secondKey <= 0 ? 0 : -1) : (secondKey <= 0 ? 1 : Integer.compare(firstKey, secondKey));
   }
}
