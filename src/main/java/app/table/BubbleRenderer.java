/*
 * Draws concentric circles around the center of a source item on a graph canvas, after the
 * CanvasLayer base has painted. The radii come from a Vector of Doubles filled by addValue,
 * addSequence or setValues, and setColorRange switches from outlined rings to filled discs shaded
 * between two colors. Nothing of its own is drawn until setSource names an item that belongs to a
 * graph.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

import app.base.Item;

public class BubbleRenderer
extends CanvasLayer {
    Item source;
    Color startColor;
    Color endColor;
    Color defaultColor;
    Vector values;

    public BubbleRenderer(GraphCanvas dest) {
        this(dest, Color.white);
    }

    public BubbleRenderer(GraphCanvas dest, Color color) {
        super(dest);
        this.setBackground(color);
        this.values = new Vector(10);
    }

    public void addValue(double d) {
        this.values.add(new Double(d));
    }

    /**
     * Keeps the caller's vector itself, so later changes to it show up in the next paint; its
     * elements must be Double or the cast in paint fails.
     */
    public void setValues(Vector vector) {
        this.values = vector;
    }

    /**
     * With GraphPoint.branchFlag clear this adds how_many + 1 radii that are multiples of step,
     * e.g. how_many 2 and step 10 add 10, 20 and 30.
     */
    public void addSequence(int how_many, int step) {
        boolean flag = GraphPoint.branchFlag;
        int i = 0;
        while (i <= how_many) {
            this.addValue((i + 1) * step);
            if (flag) break;
            ++i;
        }
    }

    public void setColorRange(Color startColor, Color endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void setSource(Item id) {
        this.source = id;
    }

    @Override
    public void paint(Graphics2D g, int minx, int miny, int maxx, int maxy) {
        int size;
        int i;
        boolean flag = GraphPoint.branchFlag;
        super.paint(g, minx, miny, maxx, maxy);
        if (this.source == null || this.source.getGraph() == null) {
            return;
        }
        g.setColor(Color.black);
        GraphPoint mapped = this.canvas.getGeometry().getCenter(this.source);
        int x = (int)mapped.x();
        int y = (int)mapped.y();
        if (this.values.size() == 0) {
            // Without values, draw evenly spaced default rings.
            for (i = 100; i < 1000; i += 100) {
                // Here i is a diameter, giving nine rings from 100 to 900 pixels wide, whereas
                // listed values are radii.
                g.drawOval(x - i / 2, y - i / 2, i, i);
                if (flag) break;
            }
            return;
        }
        // Walks from the last value down, so earlier values are painted last and stay on top when
        // values grow with index.
        for (i = this.values.size() - 1; i >= 0; --i) {
            size = (int) ((Double) this.values.get(i)).doubleValue();
            if (this.startColor != null && this.endColor != null) {
                // Interpolate between the start and end colors by ring index.
                double scaled = 0.0;
                if (this.values.size() != 1) {
                    // Index 0 takes the start color and the last index the end color; with three
                    // values, index 1 gets 0.5, an even mix, and a single value keeps 0 and the
                    // start color.
                    scaled = (double)i / (double)(this.values.size() - 1);
                }
                int r = (int)(scaled * (double)this.endColor.getRed() + (1.0 - scaled) * (double)this.startColor.getRed());
                int gr = (int)(scaled * (double)this.endColor.getGreen() + (1.0 - scaled) * (double)this.startColor.getGreen());
                int b = (int)(scaled * (double)this.endColor.getBlue() + (1.0 - scaled) * (double)this.startColor.getBlue());
                g.setColor(new Color(r, gr, b));
                g.fillOval(x - size, y - size, 2 * size, 2 * size);
                if (flag) {
                    g.setColor(Color.black);
                    g.drawOval(x - size, y - size, 2 * size, 2 * size);
                }
            } else {
                g.setColor(Color.black);
                g.drawOval(x - size, y - size, 2 * size, 2 * size);
            }
            if (flag) break;
        }
    }
}
