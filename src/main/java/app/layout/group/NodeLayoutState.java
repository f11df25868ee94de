/*
 * Keeps per-node layout data for one graph: a NodeMetrics per node and a reusable pool of
 * EdgeRecords joining pairs of them. Callers such as EdgeFlipper call reset, which zeroes the live
 * record count and resets each node info, then call addRecord for each pair. applyShifts then
 * pushes record lengths onto the endpoints, and updateMovableNodes writes the positions of
 * non-fixed nodes back to the graph.
 */
package app.layout.group;

import java.util.ArrayList;

import app.layout.LayoutGraph;

class NodeLayoutState {
    /**
     * Indexed by node.getIndex(), so node indices must run from 0 to below nodeCount.
     */
    private final NodeMetrics[] infos;

    /**
     * Only the first recordCount entries of records are live; later entries are kept for addRecord
     * to reuse.
     */
    private int recordCount;

    private ArrayList records;

    private final LayoutGraph graph;

    private ArrayList movableNodes;

    private final app.base.LabelCandidateList nodeSet;

    NodeLayoutState(LayoutGraph graph, double offset) {
        boolean stopped = GroupLayouter.stopped;
        this.graph = graph;
        this.recordCount = 0;
        this.records = new ArrayList(4 * graph.nodeCount());
        this.infos = new NodeMetrics[graph.nodeCount()];
        this.movableNodes = new ArrayList(graph.nodeCount());
        this.nodeSet = new app.base.LabelCandidateList();
        // Without a FIXED provider, every node is movable.
        app.base.DataProvider fixedNodes = graph.getDataProvider(LayoutKeys.FIXED);
        app.base.ItemCursor nodes = graph.nodes();
        while (nodes.valid()) {
            app.base.Item node = nodes.current();
            boolean fixed = (fixedNodes != null && fixedNodes.getBool(node));
            // The offset is added to both stored coordinates, and updateMovableNodes writes the
            // shifted values back as they are.
            NodeMetrics info = new NodeMetrics(node, fixed, graph.getNodeDescriptor(node), graph.getX(node) + offset, graph.getY(node) + offset);
            if (!fixed)
                this.movableNodes.add(info);
            this.infos[node.getIndex()] = info;
            this.nodeSet.add(info);
            nodes.next();
            if (stopped)
                break;
        }
    }

    public LayoutGraph getGraph() {
        return this.graph;
    }

    public app.geom.LabelPoint getNodeBox(app.base.Item node) {
        return getNodeInfo(node).getBox();
    }

    public NodeMetrics getNodeInfo(app.base.Item node) {
        return getNodeInfoAt(node.getIndex());
    }

    public NodeMetrics getNodeInfoAt(int index) {
        return this.infos[index];
    }

    /**
     * Shallow copy: reordering the result leaves infos untouched, but both arrays hold the same
     * NodeMetrics objects.
     */
    public NodeMetrics[] copyNodeInfos() {
        NodeMetrics[] result = new NodeMetrics[this.infos.length];
        System.arraycopy(this.infos, 0, result, 0, this.infos.length);
        return result;
    }

    /**
     * Clears every node's force, then adds each live record's length to both endpoints unless both
     * are fixed, and returns the sum; records of length 2 (one end free) and 3 (both ends fixed)
     * return 2.
     */
    public double applyShifts() {
        boolean stopped = GroupLayouter.stopped;
        double dScale = 0.0;
        int i = 0;
        while (i < this.infos.length) {
            this.infos[i].clearForce();
            i++;
            if (stopped)
                break;
        }
        if (!stopped)
            i = 0;
        for (; i < this.recordCount; i++) {
            EdgeRecord entry = (EdgeRecord)this.records.get(i);
            NodeMetrics source = entry.source();
            NodeMetrics target = entry.target();
            if (!source.isFixed() || !target.isFixed()) {
                double weight = entry.getLength();
                source.addDisplacement(weight);
                target.addDisplacement(weight);
                dScale += weight;
            }
            if (stopped)
                break;
        }
        return dScale;
    }

    public EdgeRecord getRecord(int index) {
        return (EdgeRecord)this.records.get(index);
    }

    public int getNodeCount() {
        return this.infos.length;
    }

    public int getRecordCount() {
        return this.recordCount;
    }

    public ArrayList getMovableNodes() {
        return this.movableNodes;
    }

    public app.base.LabelCandidateList getNodeSet() {
        return this.nodeSet;
    }

    /**
     * Reuses the pooled entry at recordCount when one exists, and otherwise appends a new
     * EdgeRecord; the returned record is registered with both endpoint infos.
     */
    public EdgeRecord addRecord(NodeMetrics source, NodeMetrics target) {
        EdgeRecord entry;
        if (this.recordCount < this.records.size()) {
            entry = (EdgeRecord)this.records.get(this.recordCount);
            entry.setSource(source);
            entry.setTarget(target);
            if (!GroupLayouter.stopped) {
                this.recordCount++;
                source.addEdgeRecord(entry);
                target.addEdgeRecord(entry);
                return entry;
            }
        }
        entry = new EdgeRecord(source, target);
        this.records.add(entry);
        this.recordCount++;
        source.addEdgeRecord(entry);
        target.addEdgeRecord(entry);
        return entry;
    }

    public void updateMovableNodes() {
        boolean stopped = GroupLayouter.stopped;
        int i = 0;
        while (i < this.movableNodes.size()) {
            NodeMetrics info = (NodeMetrics)this.movableNodes.get(i);
            // Fixed nodes are not in this list, so their graph positions are not written here.
            this.graph.setLocation(info.getItem(), info.x(), info.y());
            i++;
            if (stopped)
                break;
        }
    }

    public void reset() {
        boolean stopped = GroupLayouter.stopped;
        // Records stay allocated; only the count drops to zero, so addRecord overwrites them.
        this.recordCount = 0;
        int i = 0;
        while (i < this.infos.length) {
            this.infos[i].reset();
            i++;
            if (stopped)
                break;
        }
    }
}
