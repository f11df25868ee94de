/*
 * Lays out and routes a layout graph either in one flat pass or group by group. route looks for a
 * layout context on the graph. Without one, or when grouping is off or the graph has no groups, it
 * hands the whole job to HierarchicLayouter.layoutFlat. For grouped graphs it can first add
 * temporary edges between representatives of ends in different groups. It then recurses through
 * the group tree in layoutSubtree, which uses collectPorts, the delegate, the routing calls and
 * restoreEdges on each level and splices each group's child layers into its parent's layer list.
 * edgeRoutes and reverseRoutes are shared by collectPorts and restoreEdges.
 */
package app.layout.edge;

import app.base.DataMap;
import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.EdgeList;
import app.base.GraphBase;
import app.base.Item;
import app.base.ItemCursor;
import app.base.NodeList;
import app.layout.GraphCopy;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import app.table.TableProvider;
import app.util.SubgraphFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EdgeRouter implements RouteStrategy {
   /**
    * Assigns layers to whatever subgraph is currently shown; layoutSubtree calls it once per group
    * level.
    */
   private RouteStrategy delegate;
   private DataProvider routeMap;
   /**
    * Maps each edge whose target collectPorts moved to a group node to the target it replaced;
    * restoreEdges reads it. collectPorts replaces this map on every call, so it only holds the
    * latest level's changes.
    */
   private Map edgeRoutes;
   /**
    * Same as edgeRoutes, but for replaced sources, keyed by the redirected edge.
    */
   private Map reverseRoutes;
   private RouteStrategy fallback;
   private DataMap ports;
   /**
    * When true, route adds temporary edges between group representatives before the layout and
    * removes them afterwards.
    */
   private boolean reversible;
   /**
    * Created fresh for each grouped route call from the layouter's alignment; layoutSubtree uses
    * it to merge a child group's layers into its parent's layer.
    */
   private LayerMerger pathState;
   private final HierarchicLayouter layouter;
   private static final long seed = TableProvider.create(-4204344023217364936L, 959604421988007024L, null).derive(273369022920728L);

   public EdgeRouter(HierarchicLayouter layouter, RouteStrategy delegate, RouteStrategy fallback, DataProvider routeMap, DataMap ports, boolean reversible) {
      this.layouter = layouter;
      this.delegate = delegate;
      this.fallback = fallback;
      this.routeMap = routeMap;
      this.ports = ports;
      this.reversible = reversible;
   }

   /**
    * Chooses between flat layout and recursive group layout, depending on the layout context the
    * graph provides.
    */
   public void route(LayoutGraph graph, LayerList layers, LayoutInfoProvider infoProvider) {
      boolean flag = HierarchicLayouter.FLAG;
      // A graph without a context provider gets a flat layout with no context at all.
      DataProvider contextProvider = graph.getDataProvider(HierarchicLayouter.LAYOUT_CONTEXT_KEY);
      if (contextProvider == null) {
         HierarchicLayouter.layoutFlat(this.layouter, graph, this.routeMap, this.delegate, layers, infoProvider, this.fallback, this.ports, null, null);
      } else {
         LayoutContext context = (LayoutContext)contextProvider.get(graph);
         // The context is initialized before either branch uses it and disposed at the end of both
         // context branches.
         context.init();
         // The recursive group layout is used only when the context enables grouping and the graph
         // actually contains groups.
         if (context.isGroupingEnabled() && !Grouping.isFlat(graph)) {
            Grouping grouping = new Grouping(graph);
            // Each grouped run gets its own merger; layoutSubtree calls its merge method for every
            // group that produced layers.
            this.pathState = new DefaultLayerMerger(HierarchicLayouter.getAlignment(this.layouter));
            // layoutSubtree calls show on this filter to restrict the graph to one group's content
            // and reset to undo it.
            GroupFilter groupFilter = new GroupFilter(this, grouping);
            SubgraphFilter subgraphFilter = new SubgraphFilter(graph, groupFilter);
            EdgeList addedEdges = new EdgeList();
            if (this.reversible) {
               // A second Grouping instance, used only to find representatives; it is disposed in
               // the finally block even if the loop throws, while the one built above lives on for
               // the layout.
               Grouping edgeGrouping = new Grouping(graph);

               try {
                  List sourcePath = new ArrayList();
                  List targetPath = new ArrayList();
                  // The loop walks a new EdgeList built from the graph's edges, not the graph
                  // itself, while it adds edges to the graph inside the loop.
                  EdgeCursor edges = (new EdgeList(graph.edges())).edges();

                  while(edges.isValid()) {
                     Edge edge = edges.current();
                     if (flag) {
                        break;
                     }

                     // Only edges whose two ends lack a common parent get a temporary edge.
                     if (!edgeGrouping.hasCommonParent(edge)) {
                        sourcePath.clear();
                        targetPath.clear();
                        Item source = edge.source();
                        Item target = edge.target();

                        // Builds the source's ancestor chain root-first by inserting each parent
                        // at the front, without the root itself; a source inside group B inside
                        // group A gives [A, B].
                        for(Item ancestor = edgeGrouping.getParent(source); ancestor != edgeGrouping.getRoot(); ancestor = edgeGrouping.getParent(ancestor)) {
                           sourcePath.add(0, ancestor);
                        }

                        for(Item ancestor = edgeGrouping.getParent(target); ancestor != edgeGrouping.getRoot(); ancestor = edgeGrouping.getParent(ancestor)) {
                           targetPath.add(0, ancestor);
                        }

                        // Counts the shared prefix of both chains. For source chain [A, B] and
                        // target chain [A, C], common is 1 and the common ancestor is A; with no
                        // shared group, common is 0 and the root is used.
                        int common = 0;
                        while(common < sourcePath.size() && common < targetPath.size() && sourcePath.get(common) == targetPath.get(common)) {
                           ++common;
                        }

                        // temporary edge between the representatives of both end nodes
                        Item commonAncestor = common > 0 ? (Item)sourcePath.get(common - 1) : edgeGrouping.getRoot();
                        // The new edge joins the two ends' representatives under the common
                        // ancestor; it is kept in addedEdges so it can be removed after the
                        // layout.
                        addedEdges.add(graph.createEdge(edgeGrouping.getRepresentative(source, commonAncestor), edgeGrouping.getRepresentative(target, commonAncestor)));
                     }

                     edges.next();
                     if (flag) {
                        break;
                     }
                  }
               } finally {
                  edgeGrouping.dispose();
               }
            }

            // Starts the recursion at the top level, where parent is null.
            this.layoutSubtree(graph, null, layers, grouping, subgraphFilter, infoProvider);
            EdgeCursor added = addedEdges.edges();

            // Removes every temporary edge so that only the graph's own edges remain after the
            // layout.
            while(added.isValid()) {
               graph.removeEdge(added.current());
               added.next();
               if (flag) {
                  return;
               }
            }

            grouping.dispose();
            context.dispose();
         } else {
            // Grouping disabled or no groups present: flat layout, but with the context passed
            // along.
            HierarchicLayouter.layoutFlat(this.layouter, graph, this.routeMap, this.delegate, layers, infoProvider, this.fallback, this.ports, context, null);
            context.dispose();
         }
      }
   }

   /**
    * Prints each layer's nodes, then each node's incoming and outgoing edges. When the graph is a
    * GraphCopy, nodes and edges are printed as their originals.
    */
   private void dumpGraph(LayoutGraph graph, LayerList layers) {
      long key = seed ^ 0x30aa6a42643eL;
      boolean flag = HierarchicLayouter.FLAG;
      int layerIndex = 0;
      ItemCursor cursor;

      while(true) {
         if (layerIndex < layers.size()) {
            PathNode layer = layers.getLayer(layerIndex);
            System.out.print("Nodes in Layer " + layerIndex + " : ");
            cursor = layer.getNodes().nodes();
            if (flag) {
               break;
            }

            while(cursor.isValid()) {
               Item node = cursor.current();
               Item shown = node;
               if (graph instanceof GraphCopy) {
                  shown = (Item)((GraphCopy)graph).getOriginalNode(node);
               }

               System.out.print(shown + " ");
               cursor.next();
            }

            System.out.println("");
            ++layerIndex;
            continue;
         }

         cursor = graph.nodes();
         break;
      }

      while(cursor.isValid()) {
         Item node = cursor.current();
         if (flag) {
            return;
         }

         for(Edge edge = node.firstInEdge(); edge != null; edge = edge.nextInEdge()) {
            Item source = edge.source();
            Item target = edge.target();
            Edge original = edge;
            if (graph instanceof GraphCopy) {
               original = (Edge)((GraphCopy)graph).getOriginalEdge(edge);
               source = (Item)((GraphCopy)graph).getOriginalNode(source);
               target = (Item)((GraphCopy)graph).getOriginalNode(target);
            }

            System.out.println("Edge " + target + " <- " + source + ", original:" + original);
         }

         for(Edge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
            Item source = edge.source();
            Item target = edge.target();
            Edge original = edge;
            if (graph instanceof GraphCopy) {
               original = (Edge)((GraphCopy)graph).getOriginalEdge(edge);
               source = (Item)((GraphCopy)graph).getOriginalNode(source);
               target = (Item)((GraphCopy)graph).getOriginalNode(target);
            }

            System.out.println("Edge " + source + " -> " + target + ", original:" + original);
         }

         System.out.println("");
         cursor.next();
      }

      System.out.println("-----------------------------");
   }

   /**
    * Lays out the children of parent, where null means the top level, into layers. It then
    * replaces every layer that holds a group node with that group's own recursively built layers.
    */
   private void layoutSubtree(LayoutGraph graph, Item parent, LayerList layers, Grouping grouping, SubgraphFilter filter, LayoutInfoProvider infoProvider) {
      boolean flag = HierarchicLayouter.FLAG;
      // Redirects the edges of every group descendant to its group node, so each child group acts
      // as one node at this level.
      this.collectPorts(graph, grouping, grouping.getChildren(parent));
      filter.show((Object)parent);
      // The normalizer is applied before layering and routing and restored afterwards, at the same
      // level.
      EdgeNormalizer normalizer = this.layouter.createNormalizer(RouteFactory.forGraph(graph), PortUtil.getPortData((GraphBase)graph));
      normalizer.apply(graph);
      // The routing state is taken before the delegate assigns layers; both routing calls below
      // use it.
      RoutingState state = HierarchicLayouter.createRoutingState(this.layouter, graph, this.routeMap);
      this.delegate.route(graph, layers, infoProvider);
      HierarchicLayouter.finishLayering(this.layouter, graph, layers);
      // A group's content is routed with routeGroup, the top level with routeEdges.
      if (grouping.isGroupNode(parent)) {
         HierarchicLayouter.routeGroup(this.layouter, this.fallback, graph, layers, infoProvider, state, this.ports, grouping, parent);
         if (flag) {
            HierarchicLayouter.routeEdges(this.layouter, this.fallback, graph, layers, infoProvider, state, this.ports, null);
         }
      } else {
         HierarchicLayouter.routeEdges(this.layouter, this.fallback, graph, layers, infoProvider, state, this.ports, null);
      }

      // Undoes the normalizer, the filter and the edge redirects, in that order, before any child
      // group is visited. The recursive call below runs collectPorts again and replaces both route
      // maps, so this level's redirects must already be restored.
      normalizer.restore(graph);
      filter.reset();
      this.restoreEdges(graph);
      int layerIndex = 0;

      // For each layer, group nodes are laid out recursively and their layers merged into
      // subLayers, while other nodes go to plainNodes. When nothing merged, the layer stays as it
      // is.
      layerLoop:
      while(layerIndex < layers.size()) {
         NodeList layerNodes = layers.getLayer(layerIndex).getNodes();
         LayerList subLayers = layers.createEmpty();
         NodeList plainNodes = new NodeList();
         boolean merged = false;
         ItemCursor cursor = layerNodes.nodes();

         nodeLoop:
         while(true) {
            ItemCursor nodes = cursor;
            boolean proceed;

            while(true) {
               if (nodes.isValid()) {
                  Item node = nodes.current();
                  proceed = grouping.isGroupNode(node);
                  if (flag) {
                     break;
                  }

                  handled: {
                     if (proceed) {
                        // lay out the group's content and merge its layers into this layer
                        LayerList childLayers = layers.createEmpty();
                        this.layoutSubtree(graph, node, childLayers, grouping, filter, infoProvider);
                        // A group whose content produced no layers stays in the layer as an
                        // ordinary node.
                        if (childLayers.size() > 0) {
                           this.pathState.merge(graph, infoProvider, childLayers, subLayers);
                           merged = true;
                           if (!flag) {
                              break handled;
                           }
                        }

                        plainNodes.add(node);
                        if (flag) {
                           plainNodes.add(node);
                        }
                     } else {
                        plainNodes.add(node);
                     }
                  }

                  nodes.next();
                  if (!flag) {
                     continue;
                  }
               }

               // When no group of this layer merged any layers, the layer is left unchanged and
               // the loop moves to the next one.
               proceed = merged;
               break;
            }

            if (!proceed) {
               break;
            }

            int count = subLayers.size();
            int targetLayer = 0;
            positionChosen: {
               lastLayer: {
                  // Chooses the sub-layer that gets the plain nodes: 18 picks the first, 34 the
                  // last, 66 the middle (count 4 gives index 2), and any other value the first,
                  // since targetLayer starts at 0.
                  switch(HierarchicLayouter.getAlignment(this.layouter)) {
                  case 18:
                     targetLayer = 0;
                     if (flag) {
                        break;
                     }
                     break positionChosen;
                  case 34:
                     break lastLayer;
                  case 66:
                     break;
                  default:
                     break positionChosen;
                  }

                  targetLayer = count / 2;
                  if (!flag) {
                     break positionChosen;
                  }
               }

               targetLayer = count - 1;
            }

            ItemCursor plainCursor = plainNodes.nodes();

            while(plainCursor.isValid()) {
               Item node = plainCursor.current();
               subLayers.getLayer(targetLayer).add(node);
               plainCursor.next();
               if (flag) {
                  continue layerLoop;
               }
            }

            int offset = 0;

            // Inserts the sub-layers in front of the current layer, each keeping its type.
            // Example: layer 3 holding a group with three layers of content gets new layers 3, 4
            // and 5, and layerIndex becomes 6.
            while(offset < count) {
               PathNode subLayer = subLayers.getLayer(offset);
               PathNode inserted = layers.insertLayer(subLayer.getType(), layerIndex + offset);
               cursor = subLayer.getNodes().nodes();
               if (flag) {
                  continue nodeLoop;
               }

               for(ItemCursor subCursor = cursor; subCursor.isValid(); subCursor.next()) {
                  inserted.add(subCursor.current());
               }

               ++offset;
            }

            layerIndex += count;
            // The original layer has been pushed to layerIndex by the insertions and is removed
            // there. The loop then continues at that same index, which now holds the next original
            // layer.
            layers.removeLayer(layerIndex);
            continue layerLoop;
         }

         ++layerIndex;
         if (flag) {
            return;
         }
      }
   }

   /**
    * For each group node in nodes, moves the edges of all its descendants onto the group node and
    * records the replaced ends. It starts new route maps, so restoreEdges can only undo this
    * call's changes.
    */
   private void collectPorts(LayoutGraph graph, Grouping grouping, NodeList nodes) {
      boolean flag = HierarchicLayouter.FLAG;
      this.edgeRoutes = new HashMap();
      this.reverseRoutes = new HashMap();
      ItemCursor cursor = nodes.nodes();

      while(cursor.isValid()) {
         Item groupNode = cursor.current();
         nodeDone: {
            if (grouping.isGroupNode(groupNode)) {
               NodeList descendants = new NodeList();
               this.collectDescendants(grouping, groupNode, descendants);
               EdgeList outEdges = new EdgeList();
               EdgeList inEdges = new EdgeList();
               ItemCursor descendantCursor = descendants.nodes();

               while(descendantCursor.isValid()) {
                  Item descendant = descendantCursor.current();
                  // The in and out edges of all descendants are gathered before the first
                  // changeEdge call.
                  inEdges.addEdges(descendant.inEdges());
                  outEdges.addEdges(descendant.outEdges());
                  descendantCursor.next();
                  if (flag) {
                     break nodeDone;
                  }
               }

               // redirect the edges of all descendants to the group node, remembering the replaced ends
               EdgeCursor edges = inEdges.edges();

               // step 0 handles an in-edge, step 1 switches to the out-edges, and step 2 handles
               // an out-edge. Edges whose other end is the group node itself are left alone.
               edgeLoop:
               while(true) {
                  Edge edge = null;
                  Item end = null;
                  int step;
                  if (edges.isValid()) {
                     edge = edges.current();
                     end = edge.source();
                     if (!flag) {
                        step = 0;
                     } else {
                        step = 2;
                     }
                  } else {
                     step = 1;
                  }

                  while(true) {
                     switch(step) {
                     case 0:
                        // Moves the target to the group and remembers the old target. An edge from
                        // descendant d1 to descendant d2 becomes d1 to group here. When the
                        // out-edge pass then reaches it, its target is the group, so its source
                        // stays d1.
                        if (end != groupNode) {
                           this.edgeRoutes.put(edge, edge.target());
                           graph.changeEdge(edge, edge.source(), groupNode);
                        }

                        edges.next();
                        if (flag) {
                           step = 1;
                           continue;
                        }
                        continue edgeLoop;
                     case 1:
                        edges = outEdges.edges();
                        break;
                     default:
                        if (!flag) {
                           if (end != groupNode) {
                              this.reverseRoutes.put(edge, edge.source());
                              graph.changeEdge(edge, groupNode, edge.target());
                           }

                           edges.next();
                           break;
                        }

                        step = 0;
                        continue;
                     }

                     if (!edges.isValid()) {
                        break;
                     }

                     edge = edges.current();
                     end = edge.target();
                     step = 2;
                  }

                  break;
               }
            }

            cursor.next();
         }

         if (flag) {
            break;
         }
      }
   }

   /**
    * Adds every descendant depth-first, each child before its own children. A group with children
    * a and H, where H holds b, yields a, H, b.
    */
   private void collectDescendants(Grouping grouping, Item node, NodeList result) {
      boolean flag = HierarchicLayouter.FLAG;
      ItemCursor cursor = grouping.getChildren(node).nodes();

      while(cursor.isValid()) {
         Item child = cursor.current();
         result.add(child);
         if (grouping.isGroupNode(child)) {
            this.collectDescendants(grouping, child, result);
         }

         cursor.next();
         if (flag) {
            break;
         }
      }
   }

   /**
    * Undoes collectPorts using the current route maps. It first puts back the recorded sources,
    * then makes a second pass over the same edge list for the recorded targets. Each pass changes
    * only its own end and keeps the other as the edge has it, so an edge with both ends moved gets
    * both back. Edges missing from the maps are untouched.
    */
   private void restoreEdges(LayoutGraph graph) {
      boolean flag = HierarchicLayouter.FLAG;
      EdgeList edgeList = new EdgeList(graph.edges());
      EdgeCursor edges = edgeList.edges();
      Edge edge = null;
      Item original = null;
      int step;

      // first restore the replaced sources, then the replaced targets
      while(true) {
         if (edges.isValid()) {
            edge = edges.current();
            original = (Item)this.reverseRoutes.get(edge);
            if (flag) {
               step = 1;
               break;
            }

            if (original != null) {
               graph.changeEdge(edge, original, edge.target());
            }

            edges.next();
            continue;
         }

         edges = edgeList.edges();
         step = 0;
         break;
      }

      while(true) {
         if (step != 0) {
            if (original != null) {
               graph.changeEdge(edge, edge.source(), original);
            }

            edges.next();
            if (!flag) {
               step = 0;
               continue;
            }
         } else if (edges.isValid()) {
            edge = edges.current();
            original = (Item)this.edgeRoutes.get(edge);
            step = 1;
            continue;
         }

         return;
      }
   }
}
