/*
 * Checks LabelPlacementModel, which places a label box around a node for a single position flag
 * and keeps a mask of allowed flags. It builds one candidate per allowed flag and maps a given box
 * back to the flag of its nearest candidate. The node spans x 0 to 100 and y 50 to 110, the label
 * is 40 by 20, and outside positions keep a 4 pixel gap.
 */
package label.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.base.LabelCandidateList;
import app.geom.LabelBox;
import app.geom.LabelPoint;
import app.geom.LabelSize;
import app.layout.NodeBounds;

import java.util.Iterator;

import org.junit.Test;

public class LabelPlacementModelTest {
	private final NodeBounds node = new NodeBounds(0, 50, 100, 60);
	private final LabelSize label = new LabelSize(40, 20);

	private static LabelPoint anchor(LabelBox box) {
		return box.getAnchor();
	}

	@Test
	public void placesLabelForEachFlag() {
		LabelPlacementModel model = new LabelPlacementModel();
		// above the node, centred: top-left (30, 26), anchor one label height lower
		LabelPoint p = anchor(model.getLabelPosition(label, node, Integer.valueOf(LabelPlacementModel.EAST)));
		assertEquals(30, p.x, 0);
		assertEquals(46, p.y, 0);
		p = anchor(model.getLabelPosition(label, node, Integer.valueOf(LabelPlacementModel.ANCHOR)));
		assertEquals(30, p.x, 0);
		// The centred box has its top left at (30, 70), so its anchor, one label height lower, is
		// at (30, 90).
		assertEquals(90, p.y, 0);
		p = anchor(model.getLabelPosition(label, node, Integer.valueOf(LabelPlacementModel.SOUTH_EAST)));
		// The box starts 4 to the right of the node's right side at 100, and its top is level with
		// the node's bottom at 110, so the anchor sits 20 lower at 130.
		assertEquals(104, p.x, 0);
		assertEquals(130, p.y, 0);
	}

	@Test
	public void combinedFlagGivesNaN() {
		LabelBox box = new LabelPlacementModel().getLabelPosition(label, node,
				Integer.valueOf(LabelPlacementModel.EAST | LabelPlacementModel.NORTH));
		// A value with more than one flag bit matches no position, so the anchor is NaN rather
		// than an exception being thrown.
		assertTrue(Double.isNaN(box.getAnchor().x));
	}

	@Test
	public void defaultParameterFollowsPriority() {
		// Asserted priority: WEST_OUTSIDE wins over EAST, EAST wins over INNER_MASK, and
		// INNER_MASK alone is returned as is. ANCHOR is the fallback both with no mask given and
		// for a WEST-only mask.
		assertEquals(Integer.valueOf(LabelPlacementModel.ANCHOR), new LabelPlacementModel().getDefaultParameter());
		assertEquals(Integer.valueOf(LabelPlacementModel.WEST_OUTSIDE),
				new LabelPlacementModel(LabelPlacementModel.WEST_OUTSIDE | LabelPlacementModel.EAST).getDefaultParameter());
		assertEquals(Integer.valueOf(LabelPlacementModel.EAST),
				new LabelPlacementModel(LabelPlacementModel.EAST | LabelPlacementModel.INNER_MASK).getDefaultParameter());
		assertEquals(Integer.valueOf(LabelPlacementModel.INNER_MASK),
				new LabelPlacementModel(LabelPlacementModel.INNER_MASK).getDefaultParameter());
		assertEquals(Integer.valueOf(LabelPlacementModel.ANCHOR),
				new LabelPlacementModel(LabelPlacementModel.WEST).getDefaultParameter());
	}

	@Test
	public void matchesFlagSharesAnyBit() {
		LabelPlacementModel model = new LabelPlacementModel(LabelPlacementModel.EAST | LabelPlacementModel.WEST);
		// A flag matches when it shares any bit with the mask, and a String parameter does not
		// match.
		assertTrue(model.matchesFlag(Integer.valueOf(LabelPlacementModel.WEST | LabelPlacementModel.NORTH)));
		assertFalse(model.matchesFlag(Integer.valueOf(LabelPlacementModel.NORTH)));
		assertFalse(model.matchesFlag("1"));
	}

	@Test
	public void createsOneCandidatePerFlagInBitOrder() {
		// Candidates come in order of the flag bits: EAST, then NORTH, then CENTER. Only the
		// CENTER candidate is reported as outside.
		LabelPlacementModel model = new LabelPlacementModel(LabelPlacementModel.CENTER | LabelPlacementModel.NORTH | LabelPlacementModel.EAST);
		BasicLabelLayoutContext context = new BasicLabelLayoutContext();
		context.setLabelBounds(new LabelBox(new LabelPoint(0, 0), label));
		LabelCandidateList list = model.createCandidates(context, node);
		assertEquals(3, list.size());
		Iterator it = list.iterator();
		int[] flags = {LabelPlacementModel.EAST, LabelPlacementModel.NORTH, LabelPlacementModel.CENTER};
		for (int i = 0; i < flags.length; i++) {
			LabelCandidate candidate = (LabelCandidate) it.next();
			assertEquals(Integer.valueOf(flags[i]), candidate.getParameter());
			assertEquals(flags[i] == LabelPlacementModel.CENTER, candidate.isOutside());
		}
	}

	@Test
	public void findsParameterOfNearestCandidate() {
		LabelPlacementModel model = new LabelPlacementModel(LabelPlacementModel.OUTSIDE_MASK);
		// near the centred box (anchor 30, 90); with width and height swapped it would be at
		// (40, 100) and the box at the node's top (40, 90) nearer
		LabelBox box = new LabelBox(new LabelPoint(32, 92), label);
		assertEquals(Integer.valueOf(LabelPlacementModel.ANCHOR), model.getLabelParameter(box, node));
		// a mask with no listed flag builds no candidate
		assertEquals(Integer.valueOf(LabelPlacementModel.ANCHOR), new LabelPlacementModel(1 << 20).getLabelParameter(box, node));
	}

	@Test
	public void rejectsInvalidBounds() {
		LabelBox[] boxes = {new LabelBox(new LabelPoint(Double.NaN, 0), label), new LabelBox(new LabelPoint(0, 0), null)};
		// A NaN coordinate and a missing size are both rejected with a message that starts with
		// the same fixed prefix.
		for (int i = 0; i < boxes.length; i++) {
			try {
				new LabelPlacementModel().getLabelParameter(boxes[i], node);
				fail();
			} catch (IllegalArgumentException expected) {
				assertTrue(expected.getMessage().startsWith("Invalid label bounds: "));
			}
		}
	}
}
