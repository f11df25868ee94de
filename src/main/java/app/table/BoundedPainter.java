/*
 * Adapts one rectangular region of a RegionPainter to Paintable: both painting and bounds queries
 * delegate to the owner, passing the fixed rectangle given at construction.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class BoundedPainter
implements Paintable {
    private final RegionPainter owner;
    private final Rectangle2D rect;

    BoundedPainter(RegionPainter owner, Rectangle2D rect) {
        this.owner = owner;
        this.rect = rect;
    }

    @Override
    public void paint(Graphics2D g) {
        this.owner.paintRegion(g, this.rect);
    }

    @Override
    public Rectangle getBounds() {
        return this.owner.getRegionBounds(this.rect);
    }
}
