/*
 * Holds a reusable queue entry: a node with a parent link, a port constraint, an owner, a state
 * byte, a cost and score, and several index fields, with reset clearing it for reuse.
 */
package app.layout.edge;

import app.base.Item;
import app.layout.PortConstraint;
import app.table.TableProvider;

final class LayoutQueueItem {
   Item node;
   LayoutQueueItem parent;
   PortConstraint info;
   Object owner;
   /**
    * Starts at 3, the same value as STATE_ACTIVE, and reset restores it.
    */
   byte state = 3;
   byte mode = 0;
   int index;
   int layer;
   int pending;
   int cost;
   int score;
   int sequence;
   int id;
   int depth;
   /**
    * Several values repeat: STATE_OPEN and STATE_NEW are both 1, and STATE_CLOSED and
    * STATE_VISITED are both 2. The values 0 to 4 fit under STATE_MASK, while STATE_LOCKED and
    * STATE_FIXED are separate bits above it.
    */
   static final byte STATE_NONE = 0;
   static final byte STATE_OPEN = 1;
   static final byte STATE_CLOSED = 2;
   static final byte STATE_NEW = 1;
   static final byte STATE_VISITED = 2;
   static final byte STATE_ACTIVE = 3;
   static final byte STATE_DONE = 4;
   static final byte STATE_MASK = 7;
   static final byte STATE_LOCKED = 8;
   static final byte STATE_FIXED = 16;
   private static final long seed = TableProvider.create(-5718119784465636747L, 6437328374339771746L, null).derive(4675959558595L);

   /**
    * Sets cost to Integer.MAX_VALUE so that any real cost is lower. index, layer, score, sequence,
    * id and depth keep their old values.
    */
   public void reset() {
      this.node = null;
      this.cost = Integer.MAX_VALUE;
      this.mode = 0;
      this.parent = null;
      this.state = 3;
      this.pending = 0;
      this.info = null;
      this.owner = null;
   }

   public String toString() {
      long key = seed ^ 0x7b22d120d47eL;
      return "QueueItem [" + this.layer + ":" + this.index + "] costs: " + this.cost + " score: " + this.score;
   }
}
