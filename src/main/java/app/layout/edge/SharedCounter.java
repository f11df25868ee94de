package app.layout.edge;

import app.layout.Counted;
import app.layout.CounterOwner;

/**
 * Holds the owner and count of another Counted. position starts equal to count and is the only
 * field that can change.
 */
final class SharedCounter implements Counted {
   private final CounterOwner owner;
   private final int count;
   int position;

   private SharedCounter(Counted var1) {
      this.owner = var1.getOwner();
      this.position = var1.getCount();
      this.count = var1.getCount();
   }

   public int getCount() {
      return this.count;
   }

   public CounterOwner getOwner() {
      return this.owner;
   }

   static CounterOwner ownerOf(SharedCounter var0) {
      return var0.owner;
   }

   SharedCounter(Counted var1, CounterTag var2) {
      this(var1);
   }
}
