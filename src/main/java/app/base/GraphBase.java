package app.base;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A directed graph: nodes and edges with dense indices, each node's ordered edge lists, and
 * data providers by key. Removed nodes and edges keep their links and can be put back.
 */
public class GraphBase {
    private final ArrayList nodeList = new ArrayList();
    private final ArrayList edgeList = new ArrayList();
    private final HashMap providers = new HashMap();
    private Edge lastCreated;

    /** Creates the node object; a subclass may create a subtype. */
    protected Item newItem() {
        return new Item();
    }

    /** Creates the edge object; a subclass may create a subtype. */
    protected Edge newEdge() {
        return new Edge();
    }

    public Item createNode() {
        Item n = newItem();
        reinsertNode(n);
        return n;
    }

    /** Creates an edge at the end of the source's out-list and the target's in-list. */
    public Edge createEdge(Item source, Item target) {
        return insertEdge(source, null, target, null, 0, 0);
    }

    /**
     * Creates an edge placed in the source's out-list after (position 0) or before (1) the
     * reference out-edge, and likewise in the target's in-list; a null reference means the end.
     */
    public Edge insertEdge(Item source, Edge sourceRef, Item target, Edge targetRef, int sourcePos, int targetPos) {
        Edge e = newEdge();
        e.index = edgeList.size();
        edgeList.add(e);
        link(e, source, sourceRef, sourcePos, target, targetRef, targetPos);
        lastCreated = e;
        return e;
    }

    /** The most recently created edge; nothing is created. */
    public Edge createDummyEdge() {
        return lastCreated;
    }

    public void removeEdge(Edge e) {
        unlink(e);
        edgeList.remove(e.index);
        reindex(edgeList, e.index);
        e.index = -1;
    }

    /** Puts a removed edge back between its ends, at the end of their lists. */
    public void reinsertEdge(Edge e) {
        e.index = edgeList.size();
        edgeList.add(e);
        link(e, e.source, null, 0, e.target, null, 0);
    }

    /** Removes a node with its edges; the edges must be put back on their own. */
    public void removeNode(Item n) {
        for (EdgeCursor c = n.outEdges(); c.ok(); c.next()) {
            removeEdge(c.current());
        }
        for (EdgeCursor c = n.inEdges(); c.ok(); c.next()) {
            removeEdge(c.current());
        }
        nodeList.remove(n.index);
        reindex(nodeList, n.index);
        n.graph = null;
    }

    /** Puts a removed node back, without its edges. */
    public void reinsertNode(Item n) {
        n.graph = this;
        n.index = nodeList.size();
        nodeList.add(n);
    }

    public boolean contains(Item n) {
        return n.graph == this;
    }

    /** Gives the edge new ends, at the end of their lists. */
    public void changeEdge(Edge e, Item source, Item target) {
        swapEdges(e, null, null, 0, 0, source, target);
    }

    public void reconnect(Edge e, Item source, Item target) {
        changeEdge(e, source, target);
    }

    /**
     * Reconnects e from sourceRef's source to targetRef's target, after (0) or before (1)
     * sourceRef in that out-list and targetRef in that in-list.
     */
    public void swapEdges(Edge e, Edge sourceRef, Edge targetRef, int sourcePos, int targetPos) {
        swapEdges(e, sourceRef, targetRef, sourcePos, targetPos, sourceRef.source, targetRef.target);
    }

    private void swapEdges(Edge e, Edge sourceRef, Edge targetRef, int sourcePos, int targetPos, Item source, Item target) {
        unlink(e);
        link(e, source, sourceRef, sourcePos, target, targetRef, targetPos);
    }

    private static void reindex(ArrayList list, int from) {
        for (int i = from; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof Item) {
                ((Item) o).index = i;
            } else {
                ((Edge) o).index = i;
            }
        }
    }

    private static void link(Edge e, Item s, Edge sRef, int sPos, Item t, Edge tRef, int tPos) {
        e.source = s;
        e.target = t;
        Edge before = sRef == null ? s.lastOut : (sPos == 0 ? sRef : sRef.prevOut);
        e.prevOut = before;
        e.nextOut = before == null ? s.firstOut : before.nextOut;
        if (e.prevOut == null) {
            s.firstOut = e;
        } else {
            e.prevOut.nextOut = e;
        }
        if (e.nextOut == null) {
            s.lastOut = e;
        } else {
            e.nextOut.prevOut = e;
        }
        before = tRef == null ? t.lastIn : (tPos == 0 ? tRef : tRef.prevIn);
        e.prevIn = before;
        e.nextIn = before == null ? t.firstIn : before.nextIn;
        if (e.prevIn == null) {
            t.firstIn = e;
        } else {
            e.prevIn.nextIn = e;
        }
        if (e.nextIn == null) {
            t.lastIn = e;
        } else {
            e.nextIn.prevIn = e;
        }
    }

    private static void unlink(Edge e) {
        if (e.prevOut == null) {
            e.source.firstOut = e.nextOut;
        } else {
            e.prevOut.nextOut = e.nextOut;
        }
        if (e.nextOut == null) {
            e.source.lastOut = e.prevOut;
        } else {
            e.nextOut.prevOut = e.prevOut;
        }
        if (e.prevIn == null) {
            e.target.firstIn = e.nextIn;
        } else {
            e.prevIn.nextIn = e.nextIn;
        }
        if (e.nextIn == null) {
            e.target.lastIn = e.prevIn;
        } else {
            e.nextIn.prevIn = e.prevIn;
        }
        e.nextOut = e.prevOut = e.nextIn = e.prevIn = null;
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public int getNodeCount() {
        return nodeCount();
    }

    public int edgeCount() {
        return edgeList.size();
    }

    public ItemCursor nodes() {
        return new Cursors.ItemArrayCursor(nodeList.toArray());
    }

    public ItemCursor nodeCursor() {
        return nodes();
    }

    public ItemCursor items() {
        return nodes();
    }

    public EdgeCursor edges() {
        return new Cursors.EdgeArrayCursor(edgeList.toArray());
    }

    public EdgeCursor edgeCursor() {
        return edges();
    }

    /** A snapshot of the edges in index order. */
    public Edge[] getEdges() {
        return (Edge[]) edgeList.toArray(new Edge[edgeList.size()]);
    }

    public DataProvider getDataProvider(Object key) {
        return (DataProvider) providers.get(key);
    }

    public void addDataProvider(Object key, DataProvider provider) {
        providers.put(key, provider);
    }

    /** Removes the provider under key; an absent or null key is ignored. */
    public void removeDataProvider(Object key) {
        providers.remove(key);
    }

    public MutableDataMap createDataMap() {
        return new HashDataMap();
    }

    public EdgeMap createEdgeMap() {
        return new HashDataMap();
    }

    /** Releases a map made by createEdgeMap; a hash map needs nothing. */
    public void disposeEdgeMap(EdgeMap map) {
    }

    public void setEdgeMap(EdgeMap map) {
        disposeEdgeMap(map);
    }
}
