/*
 * Unit checks of small record types: LayoutNode's edge cell list and cached corner point, a queue
 * item's reset and text form, ProxyPair's set-once proxies, SharedCounter copying, ValueSlot
 * access through a ValueStore, and the closed range of Span. Each object is built directly, with
 * null for collaborators the test does not need.
 */
package app.layout.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.base.Edge;
import app.base.HashDataMap;
import app.base.Item;
import app.base.ListCell;
import app.geom.Triple;
import app.layout.Counted;
import app.layout.CounterOwner;
import app.layout.Extent;
import app.layout.LayoutGraph;
import org.junit.Test;

public class LayoutRecordsTest {
   private final LayoutGraph graph = new LayoutGraph();
   private final Item a = graph.createNode();

   @Test
   public void layoutNodeKeepsEdgeCellsAndCachesCornerPoints() {
      LayoutNode node = new LayoutNode(null, null, null);
      assertEquals(0, node.getEdgeCount());
      Edge first = graph.createEdge(a, a);
      Edge second = graph.createEdge(a, a);
      // Removing the first cell leaves the second edge at the head of the list, with a count of 1.
      ListCell cell = node.addEdge(first);
      node.addEdge(second);
      node.removeEdgeCell(cell);
      assertEquals(1, node.getEdgeCount());
      assertSame(second, node.getFirstEdgeCell().getItem());
      // The corner Triple carries the extent's 40 and 20 in second and third. The later call with
      // a different extent returns the same object, so the point is computed once and kept.
      Triple corner = node.computePoint(1, new Extent(40, 20));
      assertEquals(40, corner.second, 0);
      assertEquals(20, corner.third, 0);
      assertSame(corner, node.computePoint(1, new Extent(5, 5)));
   }

   @Test
   public void queueItemResetKeepsItsPlace() {
      LayoutQueueItem item = new LayoutQueueItem();
      item.layer = 2;
      item.index = 5;
      item.state = 16;
      // reset takes state 16 to 3 and keeps layer 2 and index 5. The string then shows costs at
      // Integer.MAX_VALUE and score 0.
      item.reset();
      assertEquals(3, item.state);
      assertEquals("QueueItem [2:5] costs: 2147483647 score: 0", item.toString());
   }

   @Test
   public void proxyIsSetOnlyOnce() {
      ProxyPair pair = new ProxyPair(null);
      // Setting a null source proxy does not count as set, so setting a afterwards succeeds. The
      // target proxy is set separately. Only a second non-null source proxy throws, and the first
      // one stays.
      pair.setSourceProxy(null);
      pair.setSourceProxy(a);
      pair.setTargetProxy(a);
      try {
         pair.setSourceProxy(a);
         fail();
      } catch (RuntimeException expected) {
         assertEquals("Proxy already set!", expected.getMessage());
      }
      assertSame(a, pair.getSourceProxy());
   }

   @Test
   public void sharedCounterCopiesCountAndOwner() {
      final CounterOwner owner = new CounterOwner() {
      };
      SharedCounter counter = new SharedCounter(new Counted() {
         public int getCount() {
            return 7;
         }

         public CounterOwner getOwner() {
            return owner;
         }
      }, null);
      counter.position = 2;
      // The copy takes count 7 from the counter it copies, and its position comes out as 7 rather
      // than the original's 2. ownerOf on the copy reaches the owner of the first Counted.
      SharedCounter copy = new SharedCounter(counter, null);
      assertEquals(7, copy.getCount());
      assertEquals(7, copy.position);
      assertSame(owner, SharedCounter.ownerOf(copy));
   }

   @Test
   public void valueSlotReadsAndWritesUnderItsKey() {
      HashDataMap map = new HashDataMap();
      // One map serves as both of ValueStore's arguments, so a value that is put can be read back
      // and seen in the map under the key a.
      ValueSlot slot = new ValueSlot(new ValueStore(map, map));
      assertFalse(slot.hasValue());
      slot.key = a;
      slot.putValue(42);
      assertTrue(slot.hasValue());
      assertEquals(42, slot.getIntValue());
      assertEquals(42, map.getInt(a));
   }

   @Test
   public void valueSlotWithoutMapThrows() {
      // With the second map null, putValue throws. With the first map null, hasValue is false and
      // getIntValue throws. So the first argument is the map read and the second the one written.
      ValueSlot slot = new ValueSlot(new ValueStore(new HashDataMap(), null));
      slot.key = a;
      try {
         slot.putValue(1);
         fail();
      } catch (IllegalStateException expected) {
      }
      slot = new ValueSlot(new ValueStore(null, new HashDataMap()));
      slot.key = a;
      assertFalse(slot.hasValue());
      try {
         slot.getIntValue();
         fail();
      } catch (IllegalStateException expected) {
      }
   }

   @Test
   public void spanContainsBothEnds() {
      // The span runs from 2 to 5, and both ends count as inside.
      Span span = new Span(new Bounds(2), 5);
      assertTrue(span.contains(2));
      assertTrue(span.contains(5));
      assertFalse(span.contains(5.1));
   }
}
