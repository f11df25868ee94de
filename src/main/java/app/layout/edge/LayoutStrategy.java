/*
 * Contract for a layout step that is applied to and undone on a graph's layers, and that prices a
 * path between two nodes.
 */
package app.layout.edge;

import app.layout.LayoutGraph;

public interface LayoutStrategy {
    void applyLayout(LayoutGraph graph, LayerList layers, LayoutInfoProvider infoProvider);

    void undoLayout(LayoutGraph graph, LayerList layers, LayoutInfoProvider infoProvider);

    double costOf(LayoutGraph graph, PathNode path, LayoutInfoProvider infoProvider, app.base.Item firstNode, app.base.Item secondNode);
}
