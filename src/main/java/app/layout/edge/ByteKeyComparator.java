/*
 * Orders edges by a byte key looked up by edge index; a key of -2 on either edge makes the pair
 * compare as equal.
 */
package app.layout.edge;

import app.base.Edge;
import app.util.Keyed;
import java.util.Comparator;

final class ByteKeyComparator implements Comparator, Keyed {
   /**
    * Indexed by Edge.getIndex(), so it must cover every edge index that is compared.
    */
   final byte[] keys;

   ByteKeyComparator(byte[] keys) {
      this.keys = keys;
   }

   public int compare(Object first, Object second) {
      byte firstKey = this.keys[((Edge)first).getIndex()];
      byte secondKey = this.keys[((Edge)second).getIndex()];
      return firstKey != -2 && secondKey != -2 ? Integer.compare(firstKey, secondKey) : 0;
   }
}
