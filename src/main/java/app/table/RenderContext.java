/*
 * Bundles mutable rendering scratch objects: an affine transform, geometry holders, coordinate
 * buffers, Swing components for plain and HTML text, and two geometry buffers. getCurrent returns
 * whatever the static ThreadLocal holds for the calling thread. Every field is final but the
 * objects themselves are mutable, so code that fills one must expect a later caller on the same
 * thread to overwrite it.
 */
package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

class RenderContext {
    // Holds one instance per thread.
    static final ThreadLocal current;
    public final AffineTransform transform = new AffineTransform();
    /**
     * Six slots, matching the six coefficients of an affine matrix.
     */
    public final float[] matrixBuffer = new float[6];
    /**
     * Content type text/html makes the pane render its text as HTML.
     */
    public final JEditorPane htmlPane = new JEditorPane("text/html", "");
    public final JLabel label = new RenderLabel();
    public final JPanel panel = new JPanel();
    public final Point2D.Double pointOne = new Point2D.Double();
    public final Point2D.Double pointTwo = new Point2D.Double();
    public final Point2D.Double pointThree = new Point2D.Double();
    public final Rectangle2D.Double boundsRect = new Rectangle2D.Double();
    public final Rectangle2D.Double clipRect = new Rectangle2D.Double();
    public final Line2D.Double line = new Line2D.Double();
    public final Ellipse2D.Double ellipse = new Ellipse2D.Double();
    public final double[] coordinates = new double[2];
    public final GeometryBuffer layerA = new GeometryBuffer();
    public final GeometryBuffer layerB = new GeometryBuffer();
    private static final long seed;

    public static RenderContext getCurrent() {
        return (RenderContext) current.get();
    }

    RenderContext() {
        long key = seed ^ 0x1de4ff8f23caL;
    }

    static {
        // The seed is set before current is created, since both assignments run in this one static
        // block in order.
        seed = TableProvider.combine(-4057372810076076500L, -624583101982286092L, null).step(172993002397701L);
        current = new RenderContextLocal();
    }
}
