package app.layout.edge;

import app.base.DataMap;
import app.base.DataProvider;
import app.base.Item;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;

/**
 * Stand-in for the hierarchic layouter, the whole algorithm that the classes of this package are
 * parts of. It holds only what they call: the obfuscator's flags, which stay false; the key of the
 * layout context; the flat layering, which runs the delegate layerer; the alignment of layers; and
 * the routing steps, which do nothing. It hands its stand-in layerer to the group-aware layering.
 */
public class HierarchicLayouter {
   public static boolean FLAG;
   public static boolean DEBUG;
   public static boolean verbose;

   /** Key of the graph's provider that gives the graph its LayoutContext. */
   public static final Object LAYOUT_CONTEXT_KEY = "app.layout.edge.HierarchicLayouter.LAYOUT_CONTEXT_KEY";

   private int alignment = 18;

   /**
    * How the layers of a group's content line up with the longer ones beside it, and which of them
    * takes the plain nodes of their layer: 18 the first, 34 the last, 66 the middle.
    */
   public void setAlignment(int alignment) {
      this.alignment = alignment;
   }

   static int getAlignment(HierarchicLayouter layouter) {
      return layouter.alignment;
   }

   /** The group-aware layering, which layers each level with the stand-in layerer. */
   RouteStrategy createLayering(boolean reversible) {
      RouteStrategy layerer = new LongestPathLayerer();
      return new EdgeRouter(this, layerer, layerer, null, null, reversible);
   }

   /** Layers the whole graph with the delegate. */
   static void layoutFlat(HierarchicLayouter layouter, LayoutGraph graph, DataProvider routeMap, RouteStrategy delegate, LayerList layers, LayoutInfoProvider info, RouteStrategy fallback, DataMap ports, LayoutContext context, Object unused) {
      delegate.route(graph, layers, info);
   }

   static RoutingState createRoutingState(HierarchicLayouter layouter, LayoutGraph graph, DataProvider routeMap) {
      return new RoutingState();
   }

   static void finishLayering(HierarchicLayouter layouter, LayoutGraph graph, LayerList layers) {
   }

   static void routeGroup(HierarchicLayouter layouter, RouteStrategy fallback, LayoutGraph graph, LayerList layers, LayoutInfoProvider info, RoutingState state, DataMap ports, Grouping grouping, Item group) {
   }

   static void routeEdges(HierarchicLayouter layouter, RouteStrategy fallback, LayoutGraph graph, LayerList layers, LayoutInfoProvider info, RoutingState state, DataMap ports, Object grouping) {
   }

   /** A normalizer that takes the edges as they are. */
   EdgeNormalizer createNormalizer(Object routes, Object ports) {
      return new EdgeNormalizer();
   }
}
