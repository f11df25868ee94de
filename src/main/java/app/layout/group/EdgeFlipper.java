/*
 * Turns the current node positions into a Delaunay triangulation and stores its edges as
 * EdgeRecords in the NodeLayoutState. flipEdges sorts a copy of the node infos and separates
 * points that share an x. It builds a triangulation by adding points in that order, then
 * flipTriangles applies in-circle edge flips. Every triangulation edge is a directed half with a
 * reverse twin, kept in an EdgeMap that nextEdge and previousEdge use to walk faces.
 * GroupLayouter.stopped is copied once per method and cuts each loop short.
 */
package app.layout.group;

import java.util.ArrayList;
import java.util.Arrays;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import app.geom.Orientation;
import app.layout.LayoutGraph;

class EdgeFlipper {
    private EdgeFlipper() {}

    public static void flipEdges(NodeLayoutState nodeLayoutState) {
        boolean stopped = GroupLayouter.stopped;
        NodeMetrics[] dataArray = nodeLayoutState.copyNodeInfos();
        // Sorting a copy leaves the state's index order intact, but the NodeMetrics objects are
        // shared, so setY below moves the real node info.
        Arrays.sort(dataArray, new NodeXYComparator());
        double x = -Double.MAX_VALUE;
        double y = -Double.MAX_VALUE;
        for (int i = 0; i < dataArray.length; i++) {
            NodeMetrics data = dataArray[i];
            double nx = data.x();
            double ny = data.y();
            // A node with the previous x and a y not above it is lifted 0.1 above the previous y;
            // three nodes at x 5 and y 3 end at 3, 3.1 and 3.2, so no two points coincide.
            if (x == nx && ny <= y) {
                ny = y + 0.1;
                data.setY(ny);
            }
            x = nx;
            y = ny;
            if (stopped)
                break;
        }
        LayoutGraph layoutGraph = nodeLayoutState.getGraph();
        EdgeMap delaunayEdgeMap = layoutGraph.createEdgeMap();
        Edge edge = buildTriangulation(nodeLayoutState, dataArray, delaunayEdgeMap);
        // A null starting edge means fewer than two nodes, so there is nothing to flip.
        if (edge != null)
            flipTriangles(nodeLayoutState, delaunayEdgeMap, edge);
        layoutGraph.setEdgeMap(delaunayEdgeMap);
        // reset empties the record list before the triangulation's edges are recorded.
        nodeLayoutState.reset();
        Edge[] delaunayEdges = layoutGraph.getEdges();
        for (int j = 0; j < delaunayEdges.length; j++) {
            Edge delaunayEdge = delaunayEdges[j];
            // Each twin pair has exactly one half whose source index is smaller, so every
            // undirected edge gives one record.
            if (delaunayEdge.source().getIndex() < delaunayEdge.target().getIndex())
                nodeLayoutState.addRecord(nodeLayoutState.getNodeInfo(delaunayEdge.source()), nodeLayoutState.getNodeInfo(delaunayEdge.target()));
            // Each edge is removed right after it is read, so none of the listed edges stay in the
            // graph.
            layoutGraph.removeEdge(delaunayEdge);
            if (stopped)
                break;
        }
    }

    private static void flipTriangles(NodeLayoutState nodeLayoutState, EdgeMap orderEdgeMap, Edge startingEdge) {
        boolean stopped = GroupLayouter.stopped;
        // With three nodes or fewer there is no edge with a triangle on both sides to flip.
        if (nodeLayoutState.getNodeCount() <= 3)
            return;
        LayoutGraph layoutGraph = nodeLayoutState.getGraph();
        boolean[] crossedTable = new boolean[layoutGraph.edgeCount()];
        Edge currentEdge = startingEdge;
        // mark the edges of the face that starts at startingEdge
        do {
            crossedTable[currentEdge.getIndex()] = true;
            currentEdge = previousEdge(currentEdge, orderEdgeMap);
        } while (startingEdge != currentEdge);
        // A capacity of 6n covers a planar triangulation's at most 3n - 6 edges, counted in both
        // directions.
        ArrayList<Edge> delaunayEdgeList = new ArrayList(6 * layoutGraph.nodeCount());
        EdgeCursor cursor = layoutGraph.edgeCursor();
        while (cursor.valid()) {
            delaunayEdgeList.add(cursor.current());
            cursor.next();
            if (stopped)
                return;
            if (stopped)
                break;
        }
        // The list works as a stack; each flip pushes the four edges around the quadrilateral so
        // they are checked again.
        while (!delaunayEdgeList.isEmpty()) {
            Edge edge1 = delaunayEdgeList.remove(delaunayEdgeList.size() - 1);
            Edge edge2 = (Edge)orderEdgeMap.get(edge1);
            // An edge is skipped when it or its twin lies on the marked loop, so those edges are
            // never flipped.
            if (crossedTable[edge1.getIndex()] || crossedTable[edge2.getIndex()])
                continue;
            Edge edge3 = previousEdge(edge2, orderEdgeMap);
            Edge edge4 = previousEdge(edge1, orderEdgeMap);
            NodeMetrics pa = nodeLayoutState.getNodeInfo(edge3.source());
            NodeMetrics pb = nodeLayoutState.getNodeInfo(edge3.target());
            NodeMetrics pc = nodeLayoutState.getNodeInfo(edge4.source());
            NodeMetrics pd = nodeLayoutState.getNodeInfo(edge4.target());
            // Both orientation tests must hold, so the quadrilateral is convex, and pd must give a
            // positive in-circle sign before the flip is made.
            if (isCounterClockwise(pd, pa, pb) &&
                    isCounterClockwise(pb, pc, pd) &&
                    inCircle(pa, pb, pc, pd) > 0) {
                Edge edge5 = previousEdge(edge3, orderEdgeMap);
                Edge edge6 = previousEdge(edge4, orderEdgeMap);
                delaunayEdgeList.add(edge3);
                delaunayEdgeList.add(edge5);
                delaunayEdgeList.add(edge4);
                delaunayEdgeList.add(edge6);
                layoutGraph.swapEdges(edge1,
                        edge5, edge4, 0, 0);
                layoutGraph.swapEdges(edge2,
                        edge6, edge3, 0, 0);
                if (stopped)
                    break;
            }
        }
    }

    // sign of the in-circle determinant of pd against the circle through pa, pb and pc
    private static int inCircle(NodeMetrics pa, NodeMetrics pb, NodeMetrics pc, NodeMetrics pd) {
        double x = pa.x();
        double y = pa.y();
        double bx = pb.x();
        double by = pb.y();
        double cx = pc.x();
        double cy = pc.y();
        double dx = pd.x();
        double dy = pd.y();
        // Coordinates are taken relative to pa, which reduces the in-circle determinant to this
        // three-term expansion.
        double bxx = bx - x;
        double byy = by - y;
        double bb = bxx * bxx + byy * byy;
        double cxx = cx - x;
        double cyy = cy - y;
        double cc = cxx * cxx + cyy * cyy;
        double u = cyy * bb - byy * cc;
        double v = bxx * cc - cxx * bb;
        double w = byy * cxx - bxx * cyy;
        double dxx = dx - x;
        double dyy = dy - y;
        double dd = dxx * dxx + dyy * dyy;
        // For pa (0,0), pb (1,0) and pc (0,1), u is 1, v is 1 and w is -1; pd (0.5,0.5) gives 0.5
        // + 0.5 - 0.5 = 0.5, while pd (1,1) gives 0 because all four points lie on one circle.
        dx = u * dxx + v * dyy + w * dd;
        if (dx != 0.0)
            return (dx > 0.0) ? 1 : -1;
        return 0;
    }

    private static Edge buildTriangulation(NodeLayoutState nodeLayoutState, NodeMetrics[] nodeInfos, EdgeMap delaunayEdgeMap) {
        boolean stopped = GroupLayouter.stopped;
        // Fewer than two points return null, which flipEdges treats as nothing to flip.
        if (nodeInfos.length < 2)
            return null;
        LayoutGraph layoutGraph = nodeLayoutState.getGraph();
        NodeMetrics pa = nodeInfos[0];
        NodeMetrics pb = nodeInfos[1];
        // The first two sorted points start as one edge stored as two directed halves, each mapped
        // to the other as its twin.
        Edge edge1 = layoutGraph.createEdge(pa.getItem(), pb.getItem());
        Edge edge2 = layoutGraph.createEdge(pb.getItem(), pa.getItem());
        delaunayEdgeMap.put(edge1, edge2);
        delaunayEdgeMap.put(edge2, edge1);
        for (int i = 2; i < nodeInfos.length; i++) {
            // The walk starts from an edge of the previously inserted point, the one before the
            // new point in sort order.
            Edge edge = pb.getItem().firstEdge();
            if (stopped)
                return edge;
            pb = nodeInfos[i];
            // Walks forward while the new point lies on the positive side of the current edge.
            do {
                edge = nextEdge(edge, delaunayEdgeMap);
            } while (isOutside(pb, edge, nodeLayoutState));
            // Walking back, connects the new point to each edge's source while it stays on that
            // edge's positive side, and registers a twin pair for each connection.
            do {
                Edge edge3 = previousEdge(edge, delaunayEdgeMap);
                Edge edge5 = layoutGraph.insertEdge(edge3.source(), edge3, pb.getItem(), null, 0, 0);
                Edge edge6 = layoutGraph.createEdge(pb.getItem(), edge3.source());
                delaunayEdgeMap.put(edge5, edge6);
                delaunayEdgeMap.put(edge6, edge5);
                edge = edge3;
            } while (isOutside(pb, edge, nodeLayoutState));
            if (stopped) {
                return layoutGraph.createDummyEdge();
            }
        }
        return layoutGraph.createDummyEdge();
    }

    /**
     * When nextOnFace is null, falls back to the source's last edge; the twin of that edge is
     * returned.
     */
    private static Edge nextEdge(Edge e, DataProvider delaunayEdgeMap) {
        Edge next = e.nextOnFace();
        if (next == null)
            next = e.source().lastEdge();
        return (Edge)delaunayEdgeMap.get(next);
    }

    /**
     * Returns the edge before e's twin in its order, falling back to the twin source's first edge;
     * unlike nextEdge, the result is not mapped to its twin.
     */
    private static Edge previousEdge(Edge e, DataProvider delaunayEdgeMap) {
        Edge twin = (Edge)delaunayEdgeMap.get(e);
        Edge previous = twin.prevOnFace();
        if (previous == null)
            previous = twin.source().firstEdge();
        return previous;
    }

    /**
     * A positive orientation of the point against the edge from its source to its target counts as
     * outside.
     */
    private static boolean isOutside(NodeMetrics pinfo, Edge e, NodeLayoutState nodeLayoutState) {
        NodeMetrics p1 = nodeLayoutState.getNodeInfo(e.source());
        NodeMetrics p2 = nodeLayoutState.getNodeInfo(e.target());
        return (Orientation.orientation(pinfo.x(), pinfo.y(), p1.x(), p1.y(), p2
                .x(), p2.y()) > 0);
    }

    private static boolean isCounterClockwise(NodeMetrics pa, NodeMetrics pb, NodeMetrics pc) {
        return (Orientation.orientation(pa.x(), pa.y(), pb.x(), pb.y(), pc
                .x(), pc.y()) > 0);
    }
}
