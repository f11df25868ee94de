/*
 * Covers small view helpers, one test each: a painter clipped to a rectangle, a value clamped to a
 * span with change notification, an iterator over graph items, a text label, a clipboard
 * transferable, a per-thread render context and a scaled value. Each test builds its own objects,
 * so the tests share no state.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.base.Edge;
import app.base.Item;

public class ViewHelpersTest {
    @Test
    public void boundedPainterPaintsOnlyItsRegionOfTheCanvas() {
        GraphCanvas canvas = new GraphCanvas(new GraphModel());
        CanvasLayer layer = new CanvasLayer(canvas);
        layer.setBackground(Color.red);
        canvas.addLayer(layer);
        // A new TYPE_INT_RGB image starts all black, so any pixel the painter leaves alone reads
        // as black.
        BoundedPainter painter = new BoundedPainter(canvas, new Rectangle(10, 10, 20, 20));
        BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        painter.paint(g);
        g.dispose();
        assertEquals(Color.red.getRGB(), image.getRGB(15, 15));
        // x 35 lies to the right of the rectangle's edge at 30, so the red background is clipped
        // there.
        assertEquals(Color.black.getRGB(), image.getRGB(35, 15));
        assertEquals(new Rectangle(10, 10, 20, 20), painter.getBounds());
    }

    @Test
    public void boundedValueClampsAgainstTheSpanAndNotifiesOnChange() {
        final int[] changes = new int[1];
        // The span arguments are 10 and 15. Change notifications are counted in the one-element
        // array so that the anonymous class can update the count.
        BoundedValue value = new BoundedValue(new ValueOwner() {
            public void notifyChange() {
                changes[0]++;
            }
        }, 10, 15);
        // Clamping adds the value to 10 and keeps the sum inside the span: 3 gives 13, and -3
        // gives 7, which is raised to 10.
        assertEquals(13, value.clampedValue(3), 0);
        assertEquals(10, value.clampedValue(-3), 0);
        value.updateValue(3);
        assertEquals(13, value.getCurrent(), 0);
        // Neither update to 13 notifies, while the step to 14 notifies once.
        value.updateValue(3);
        assertEquals(0, changes[0]);
        value.updateValue(4);
        assertEquals(1, changes[0]);
        assertEquals(14, value.getCurrent(), 0);
    }

    @Test
    public void graphItemIteratorKeepsItemsAndConnections() {
        GraphModel graph = new GraphModel();
        Item a = graph.createNode();
        Item b = graph.createNode();
        Edge e = graph.createEdge(a, b);
        // The string is not a graph item and is dropped from the output.
        List input = Arrays.asList(new Object[] {"skipped", e, a});
        assertEquals(Arrays.asList(new Object[] {e, a}), drain(new GraphItemIterator(graph, input.iterator(), 4, false)));
        // With the last flag set, the iterator continues after the input with b, a and e, so a and
        // e appear twice and duplicates are not filtered out.
        assertEquals(Arrays.asList(new Object[] {e, a, b, a, e}), drain(new GraphItemIterator(graph, input.iterator(), 4, true)));
    }

    private static List drain(GraphItemIterator it) {
        List out = new ArrayList();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }

    @Test
    public void namedLabelShowsItsText() {
        assertEquals("Orthogonal", String.valueOf(new NamedLabel("Orthogonal")));
    }

    @Test
    public void payloadTransferableGivesThePayloadForItsOneFlavour() throws Exception {
        ClipboardPayload payload = new ClipboardPayload();
        PayloadTransferable transferable = new PayloadTransferable(payload);
        // DataFlavor equality compares MIME type and representation class, so a flavour built here
        // for ClipboardPayload matches the one the transferable supports.
        DataFlavor flavor = new DataFlavor(ClipboardPayload.class, "Graph payload");
        assertSame(payload, transferable.getTransferData(flavor));
        assertFalse(transferable.isDataFlavorSupported(DataFlavor.stringFlavor));
        try {
            // An unsupported flavour raises UnsupportedFlavorException rather than returning null.
            transferable.getTransferData(DataFlavor.stringFlavor);
            org.junit.Assert.fail();
        } catch (UnsupportedFlavorException expected) {
        }
    }

    @Test
    public void renderContextIsOnePerThread() throws Exception {
        final RenderContext[] other = new RenderContext[1];
        Thread thread = new Thread() {
            public void run() {
                other[0] = RenderContext.getCurrent();
            }
        };
        thread.start();
        // join makes the other thread's write to other visible here before the comparison.
        thread.join();
        assertSame(RenderContext.getCurrent(), RenderContext.getCurrent());
        // Repeated calls on one thread return the same object, while another thread gets its own.
        assertNotSame(RenderContext.getCurrent(), other[0]);
    }

    @Test
    public void scaledValueScalesOnRead() {
        ScaledValue value = new ScaledValue(0.5);
        value.setValue(4);
        // The stored 4 is multiplied by the 0.5 factor when it is read.
        assertEquals(2.0, value.getScaledValue(), 0);
    }
}
