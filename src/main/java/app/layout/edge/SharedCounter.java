/*
 * Snapshot of another Counted: owner and count are copied once, and position starts at that count.
 */
package app.layout.edge;

import app.layout.Counted;
import app.layout.CounterOwner;

final class SharedCounter implements Counted {
   private final CounterOwner owner;
   private final int count;
   /**
    * The only mutable field, open to the package; it starts equal to count.
    */
   int position;

   private SharedCounter(Counted other) {
      this.owner = other.getOwner();
      this.position = other.getCount();
      this.count = other.getCount();
   }

   public int getCount() {
      return this.count;
   }

   public CounterOwner getOwner() {
      return this.owner;
   }

   static CounterOwner ownerOf(SharedCounter counter) {
      return counter.owner;
   }

   SharedCounter(Counted other, CounterTag tag) {
      this(other);
   }
}
