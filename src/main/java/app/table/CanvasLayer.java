package app.table;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A layer of a GraphCanvas. It paints a region of the canvas, first filling it with its background
 * colour when one is set.
 */
public class CanvasLayer {
    final GraphCanvas canvas;
    private Color background;

    public CanvasLayer(GraphCanvas canvas) {
        this.canvas = canvas;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public void paint(Graphics2D g, int minx, int miny, int maxx, int maxy) {
        if (this.background != null) {
            g.setColor(this.background);
            g.fillRect(minx, miny, maxx - minx, maxy - miny);
        }
    }
}
