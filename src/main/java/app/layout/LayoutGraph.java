package app.layout;

import app.base.Edge;
import app.base.Graph;
import app.base.Item;
import app.geom.LabelPoint;
import app.geom.LabelSize;
import layout.layout.EdgeLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A graph with geometry: each node's box, and each edge's end points and bends.
 * End points are kept relative to the centre of their node.
 */
public class LayoutGraph extends Graph {
    /** Obfuscator flag; always false. */
    public static boolean flag;

    private final HashMap boxes = new HashMap();
    private final HashMap paths = new HashMap();

    /** One edge's route: end points relative to their node centres, then absolute bends. */
    private static class Path {
        LabelPoint source = new LabelPoint(0, 0);
        LabelPoint target = new LabelPoint(0, 0);
        final ArrayList bends = new ArrayList();
    }

    /** The live box of a node, 30 by 30 at the origin until it is set. */
    public NodeBounds getBounds(Item n) {
        NodeBounds b = (NodeBounds) boxes.get(n);
        if (b == null) {
            b = new NodeRect(0, 0, 30, 30);
            boxes.put(n, b);
        }
        return b;
    }

    public NodeBounds getBoundsOf(Item n) {
        return getBounds(n);
    }

    public double getX(Item n) {
        return getBounds(n).getX();
    }

    public double getY(Item n) {
        return getBounds(n).getY();
    }

    public double getCenterX(Item n) {
        return getX(n) + getBounds(n).getWidth() / 2;
    }

    public double getCenterY(Item n) {
        return getY(n) + getBounds(n).getHeight() / 2;
    }

    /** Moves the node's upper-left corner. */
    public void setLocation(Item n, double x, double y) {
        getBounds(n).setLocation(x, y);
    }

    public void setSize(Item n, double width, double height) {
        getBounds(n).setSize(width, height);
    }

    private Path path(Edge e) {
        Path p = (Path) paths.get(e);
        if (p == null) {
            p = new Path();
            paths.put(e, p);
        }
        return p;
    }

    /** The absolute source end point. */
    public LabelPoint getSourcePoint(Edge e) {
        LabelPoint p = path(e).source;
        return new LabelPoint(getCenterX(e.source()) + p.x, getCenterY(e.source()) + p.y);
    }

    /** The absolute target end point. */
    public LabelPoint getTargetPoint(Edge e) {
        LabelPoint p = path(e).target;
        return new LabelPoint(getCenterX(e.target()) + p.x, getCenterY(e.target()) + p.y);
    }

    /** Sets the source end point from an absolute point. */
    public void setSourcePoint(Edge e, LabelPoint p) {
        path(e).source = new LabelPoint(p.x - getCenterX(e.source()), p.y - getCenterY(e.source()));
    }

    /** Sets the target end point from an absolute point. */
    public void setTargetPoint(Edge e, LabelPoint p) {
        path(e).target = new LabelPoint(p.x - getCenterX(e.target()), p.y - getCenterY(e.target()));
    }

    /** The live list of the edge's absolute bends (LabelPoint), from source to target. */
    public List getBends(Edge e) {
        return path(e).bends;
    }

    private final HashMap edgeLabels = new HashMap();

    /** The labels of an edge in the order they were added; empty, never null, without labels. */
    public EdgeLabel[] getEdgeLabels(Object edge) {
        List list = (List) edgeLabels.get(edge);
        return list == null ? new EdgeLabel[0] : (EdgeLabel[]) list.toArray(new EdgeLabel[list.size()]);
    }

    public void addEdgeLabel(Edge e, EdgeLabel label) {
        List list = (List) edgeLabels.get(e);
        if (list == null) {
            list = new ArrayList();
            edgeLabels.put(e, list);
        }
        list.add(label);
    }

    /** The node's descriptor for the organic layout: its box. */
    public NodeBounds getNodeDescriptor(Item n) {
        return getBounds(n);
    }

    public NodeRect boxOf(Item n) {
        return (NodeRect) getBounds(n);
    }

    /** Puts a removed node back, without its edges. */
    public void add(Item n) {
        reinsertNode(n);
    }

    /** The node's upper-left corner. */
    public LabelPoint getPosition(Item n) {
        return new LabelPoint(getX(n), getY(n));
    }

    public void setPosition(Item n, LabelPoint p) {
        setLocation(n, p.x, p.y);
    }

    public Extent getSize(Item n) {
        return new Extent(getBounds(n).getWidth(), getBounds(n).getHeight());
    }

    public void setSize(Item n, LabelSize size) {
        setSize(n, size.width, size.height);
    }
}
