package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paints one region and gives its bounds in pixels.
 */
interface RegionPainter {
    void paintRegion(Graphics2D g, Rectangle2D region);

    Rectangle getRegionBounds(Rectangle2D region);
}
