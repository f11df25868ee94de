/*
 * Lookup of per-node and per-edge layout data that layout strategies receive.
 */
package app.layout.edge;

public interface LayoutInfoProvider {
    NodeInfo getNodeInfo(app.base.Item node);

    ScanState getEdgeInfo(app.base.Edge edge);
}
