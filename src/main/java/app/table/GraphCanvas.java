package app.table;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * A view of a graph model: it paints its layers in the order they were added, each over the
 * region being painted.
 */
public class GraphCanvas extends JComponent implements RegionPainter, ValueOwner {
    private final GraphModel graph;
    private final ArrayList layers = new ArrayList();

    public GraphCanvas(GraphModel graph) {
        this.graph = graph;
    }

    /** The geometry of the shown items, in the coordinates the layers paint in. */
    public GraphModel getGeometry() {
        return this.graph;
    }

    public void addLayer(CanvasLayer layer) {
        this.layers.add(layer);
        this.repaint();
    }

    protected void paintComponent(Graphics g) {
        Rectangle clip = g.getClipBounds();
        this.paintRegion((Graphics2D) g, clip != null ? clip : new Rectangle(this.getSize()));
    }

    public void paintRegion(Graphics2D g, Rectangle2D region) {
        Rectangle r = this.getRegionBounds(region);
        for (int i = 0; i < this.layers.size(); i++) {
            ((CanvasLayer) this.layers.get(i)).paint(g, r.x, r.y, r.x + r.width, r.y + r.height);
        }
    }

    public Rectangle getRegionBounds(Rectangle2D region) {
        return region.getBounds();
    }

    /** A value the view shows has changed: paint again. */
    public void notifyChange() {
        this.repaint();
    }
}
