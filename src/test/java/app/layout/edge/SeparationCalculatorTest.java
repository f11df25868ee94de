/*
 * Checks SeparationCalculator.costOf, the extra distance kept between an upper and a lower node,
 * built from the outlines, the spacing and the label margins stored in each node's info. upper
 * sits at (50, 0) and lower at (70, 100), and each test sets info in the shared
 * DefaultLayoutInfoProvider before asking for the cost.
 */
package app.layout.edge;

import static org.junit.Assert.assertEquals;

import app.base.Item;
import app.geom.LabelPoint;
import app.geom.Outline;
import app.layout.LabelMargins;
import app.layout.LayoutGraph;
import org.junit.Test;

public class SeparationCalculatorTest {
   private final LayoutGraph graph = new LayoutGraph();
   private final DefaultLayoutInfoProvider info = new DefaultLayoutInfoProvider();
   private final SeparationCalculator calculator = new SeparationCalculator();
   private final Item upper = graph.createNode();
   private final Item lower = graph.createNode();

   public SeparationCalculatorTest() {
      graph.setLocation(upper, 50, 0);
      graph.setLocation(lower, 70, 100);
   }

   /**
    * cost passes null as costOf's second argument and the shared info for both nodes.
    */
   private double cost(Item up, Item low) {
      return calculator.costOf(graph, null, info, up, low);
   }

   @Test
   public void outlinesBelowAndAboveTheBoxesAddUp() {
      // the upper node's bottom side reaches 10 below its box, the lower's top side 5 above
      info.getNodeInfo(upper).ranges[1] = new Outline(0, 30, 40);
      info.getNodeInfo(lower).ranges[3] = new Outline(0, 30, -5);
      // The two reaches add up: 10 + 5 = 15. getRange(1) gives back the stored outline, whose max
      // is its third value, 40.
      assertEquals(15, cost(upper, lower), 0);
      assertEquals(40, info.getNodeInfo(upper).getRange(1).getMax(), 0);
      // side by side the outlines do not meet; the larger reach alone counts
      graph.setLocation(lower, 200, 100);
      assertEquals(10, cost(upper, lower), 0);
   }

   @Test
   public void withOneItemMissingOnlyThePresentOneCounts() {
      info.getNodeInfo(upper).ranges[1] = new Outline(0, 30, 40);
      info.getNodeInfo(lower).ranges[3] = new Outline(0, 30, -5);
      info.getNodeInfo(lower).spacing = new LabelPoint(0, 12);
      assertEquals(12, cost(null, lower), 0);
      assertEquals(10, cost(upper, null), 0);
   }

   @Test
   public void labelMarginsThatFaceEachOtherAreKeptApart() {
      // Without outlines or margins the cost is 0. The upper bottom margin of 8 and the lower top
      // margin of 6 then add up to 14.
      assertEquals(0, cost(upper, lower), 0);
      LabelMargins up = new LabelMargins();
      up.bottom = 8;
      LabelMargins low = new LabelMargins();
      low.top = 6;
      ((LabelNodeInfo)info.getNodeInfo(upper)).margins = up;
      ((LabelNodeInfo)info.getNodeInfo(lower)).margins = low;
      assertEquals(14, cost(upper, lower), 0);
   }
}
