package app.layout.group;

import java.util.List;

import app.layout.LayoutGraph;

/**
 * The outline of a node, registered per node under
 * EllipticalGroupBoundsCalculator.SHAPE_POINT_PROVIDER_KEY.
 */
public interface NodeShape {
    /** The outline's points (app.geom.LabelPoint) in graph coordinates. */
    List getPoints(LayoutGraph graph, app.base.Item node);
}
