package app.layout;

import app.geom.LabelSize;

/**
 * A size under the name its callers in app.layout use; all the work is LabelSize's.
 */
public class Extent extends LabelSize {
    public Extent(double width, double height) {
        super(width, height);
    }
}
