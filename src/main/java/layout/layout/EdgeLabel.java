package layout.layout;

import app.geom.LabelPoint;

/**
 * A label of an edge, placed at a point: its centre.
 */
public class EdgeLabel {
    private LabelPoint location = new LabelPoint(0, 0);

    public LabelPoint getLocation() {
        return location;
    }

    public void setLocation(LabelPoint location) {
        this.location = location;
    }
}
