/*
 * Checks that OrderSorter, given buildOrder and then assignOrder, reorders a layer by its nodes'
 * NodeGroup and lists the distinct groups through itemAt. row() adds a layer of fresh nodes to the
 * shared LayerList, and items() reads layer 0 back as an array.
 */
package app.layout.edge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.base.Item;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import org.junit.Test;

public class OrderSorterTest {
   private final LayoutGraph graph = new LayoutGraph();
   private final DefaultLayoutInfoProvider info = new DefaultLayoutInfoProvider();
   private final LayerList layers = new LayerList();
   private final OrderSorter sorter = new OrderSorter();

   private Item[] row(int count) {
      PathNode layer = layers.add((byte)0, layers.size());
      Item[] items = new Item[count];
      for (int i = 0; i < count; i++) {
         items[i] = graph.createNode();
         layer.addNode(items[i]);
      }
      return items;
   }

   private Object[] items() {
      ArrayList list = new ArrayList();
      for (Object item : layers.get(0).getEdges()) {
         list.add(item);
      }
      return list.toArray();
   }

   /**
    * assignOrder runs only after buildOrder, and both get the same graph, layers and info.
    */
   private void sort() {
      sorter.buildOrder(graph, layers, info);
      sorter.assignOrder(graph, layers, info);
   }

   @Test
   public void rowsAreOrderedByGroupAndUngroupedItemsStayWithTheItemsBefore() {
      // n0 and n3 carry two NodeGroup objects with key 9 and n2 one with key 5, and n1 has none.
      // The expected order n2, n0, n1, n3 puts key 5 first and keeps ungrouped n1 right after n0.
      // itemAt lists only early and late, so the two groups with key 9 count as one.
      Item[] n = row(4);
      NodeGroup late = new NodeGroup(9);
      NodeGroup early = new NodeGroup(5);
      NodeGroup lateTwin = new NodeGroup(9);
      info.getNodeInfo(n[0]).group = late;
      info.getNodeInfo(n[2]).group = early;
      info.getNodeInfo(n[3]).group = lateTwin;
      sort();
      assertArrayEquals(new Object[]{n[2], n[0], n[1], n[3]}, items());
      // After a reorder the layer's bounds are expected to be the same list object as its items.
      assertSame(layers.get(0).getEdges(), layers.get(0).getBounds());
      assertSame(early, sorter.itemAt(0));
      assertSame(late, sorter.itemAt(1));
      assertNull(sorter.itemAt(2));
   }

   @Test
   public void withoutGroupsNothingChanges() {
      // With no groups the items keep their order, bounds stay null and no group is listed.
      Item[] n = row(3);
      sort();
      assertArrayEquals(n, items());
      assertNull(layers.get(0).getBounds());
      assertNull(sorter.itemAt(0));
   }
}
