package label.layout;

import app.base.Edge;
import app.geom.LabelPoint;
import app.layout.LayoutGraph;

/**
 * A live view of an edge's route: end points relative to their node centres, and absolute bends.
 */
public class EdgeRoute {
	private final LayoutGraph graph;
	private final Edge edge;

	public EdgeRoute(LayoutGraph graph, Edge edge) {
		this.graph = graph;
		this.edge = edge;
	}

	/** Removes every bend. */
	public void clearBends() {
		graph.getBends(edge).clear();
	}

	/** Sets the source point, relative to the source's centre. */
	public void setSourceOffset(LabelPoint p) {
		graph.setSourcePoint(edge, new LabelPoint(graph.getCenterX(edge.source()) + p.x, graph.getCenterY(edge.source()) + p.y));
	}

	/** Sets the target point, relative to the target's centre. */
	public void setTargetOffset(LabelPoint p) {
		graph.setTargetPoint(edge, new LabelPoint(graph.getCenterX(edge.target()) + p.x, graph.getCenterY(edge.target()) + p.y));
	}

	/** Appends an absolute bend. */
	public void addBend(double x, double y) {
		graph.getBends(edge).add(new LabelPoint(x, y));
	}
}
