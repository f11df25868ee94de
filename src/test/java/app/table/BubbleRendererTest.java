/*
 * Paints a single-node canvas with one BubbleRenderer layer into an image and checks pixels along
 * the row y 50, to the right of the node's centre. With a colour range the rings are filled, first
 * with the start colour and then with the end colour. Without a range only black outlines are
 * drawn over the white canvas.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import app.base.Item;

public class BubbleRendererTest {
    /** Paints a 200 by 200 canvas with one bubble layer around a node centred at (50, 50). */
    private static BufferedImage paint(Color start, Color end) {
        GraphModel graph = new GraphModel();
        Item node = graph.createNode();
        graph.setLocation(node, 35, 35);
        GraphCanvas canvas = new GraphCanvas(graph);
        canvas.setSize(200, 200);
        BubbleRenderer bubbles = new BubbleRenderer(canvas);
        bubbles.setSource(node);
        // The asserted pixels place the ring edges 10 and 20 pixels from the centre.
        bubbles.addSequence(1, 10);
        if (start != null) {
            bubbles.setColorRange(start, end);
        }
        canvas.addLayer(bubbles);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        canvas.paint(g);
        g.dispose();
        return image;
    }

    @Test
    public void fillsRingsWithColoursInterpolatedByIndex() {
        BufferedImage image = paint(Color.red, Color.blue);
        assertEquals(Color.red.getRGB(), image.getRGB(50, 50));
        assertEquals(Color.blue.getRGB(), image.getRGB(65, 50));
        // At 25 pixels from the centre the point lies past the outer ring, on the canvas
        // background.
        assertEquals(Color.white.getRGB(), image.getRGB(75, 50));
    }

    @Test
    public void drawsOutlinesWithoutAColourRange() {
        BufferedImage image = paint(null, null);
        // Outlines cross the row at x 60 and x 70, which is 10 and 20 pixels out, while the points
        // between them stay white.
        assertEquals(Color.black.getRGB(), image.getRGB(60, 50));
        assertEquals(Color.black.getRGB(), image.getRGB(70, 50));
        assertEquals(Color.white.getRGB(), image.getRGB(50, 50));
        assertEquals(Color.white.getRGB(), image.getRGB(65, 50));
    }
}
