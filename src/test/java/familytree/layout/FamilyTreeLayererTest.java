/*
 * Lays out small family graphs with FamilyTreeLayouter and checks coordinates, edge points and
 * placements. Each node carries a type through the FAMILY_TYPE provider, and a FAMILY node is
 * joined to two partners by an edge from each. The layouter puts a partner group in one row with
 * 15 pixel gaps and places some family nodes 20 pixels below the row's lowest edge. Options for
 * sorting, mode, ordering, alignment and left alignment are set before each doLayout.
 */
package familytree.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.base.HashDataMap;
import app.geom.LabelPoint;
import b.b.FamilyEdge;
import b.b.FamilyEdgeCursor;
import b.b.FamilyNode;
import b.d.Placement;
import label.layout.FamilyGraph;
import org.junit.Before;
import org.junit.Test;

public class FamilyTreeLayererTest {
	private FamilyGraph graph;
	private HashDataMap types;
	private FamilyTreeLayouter layouter;

	@Before
	public void setUp() {
		graph = new FamilyGraph();
		types = new HashDataMap();
		graph.addDataProvider(FamilyTreeLayouter.DP_KEY_FAMILY_TYPE, types);
		layouter = new FamilyTreeLayouter();
	}

	private FamilyNode node(String type, double height) {
		FamilyNode n = (FamilyNode) graph.createNode();
		types.set(n, type);
		// Family nodes are 10 wide and all others are 30 wide, which sets the spacing traced in
		// the tests.
		graph.setSize(n, "FAMILY".equals(type) ? 10 : 30, height);
		return n;
	}

	/** A family node of the two partners. */
	private FamilyNode family(FamilyNode partner1, FamilyNode partner2) {
		FamilyNode family = node("FAMILY", 10);
		graph.createEdge(partner1, family);
		graph.createEdge(partner2, family);
		return family;
	}

	private static void assertPoint(double x, double y, LabelPoint p) {
		assertEquals(x, p.x, 1e-9);
		assertEquals(y, p.y, 1e-9);
	}

	private FamilyEdge edge(FamilyNode source, FamilyNode target) {
		// Finds the edge from source to target by scanning source's outgoing edges, and returns
		// null when there is none.
		for (FamilyEdgeCursor c = source.outgoing(); c.ok(); c.next()) {
			if (c.edge().target() == target) {
				return c.edge();
			}
		}
		return null;
	}

	private Placement placement(FamilyNode n) {
		return (Placement) FamilyTreeLayouter.getPlacements(layouter).get(n);
	}

	/**
	 * H has three wives; W1 also has a family with P. Returns, in row order, W3 X3 P X4 W1 X1 H X2 W2.
	 */
	private FamilyNode[] genealogy() {
		FamilyNode h = node("MALE", 60);
		FamilyNode w1 = node("FEMALE", 40);
		FamilyNode w2 = node("FEMALE", 40);
		FamilyNode w3 = node("FEMALE", 40);
		FamilyNode p = node("MALE", 40);
		FamilyNode x1 = family(h, w1);
		FamilyNode x2 = family(h, w2);
		FamilyNode x3 = family(h, w3);
		FamilyNode x4 = family(w1, p);
		return new FamilyNode[] {w3, x3, p, x4, w1, x1, h, x2, w2};
	}

	@Test
	public void laysOutAGroupInARowAndRoutesTheFamilyBelowIt() {
		FamilyNode[] row = genealogy();
		layouter.doLayout(graph);

		// Each left edge is the previous right edge plus 15: W3 runs 0 to 30, X3 45 to 55, P 70 to
		// 100, and so on up to W2 at 280.
		double[] left = {0, 45, 70, 115, 140, 185, 210, 255, 280};
		for (int i = 0; i < row.length; i++) {
			assertEquals(left[i], graph.getX(row[i]), 1e-9);
		}
		// X3 lies more than two columns from H, so it goes below the row
		assertEquals(50, graph.getY(row[1]), 1e-9);
		// X4 stays in the row, with its 10 pixel height centred on y 0.
		assertEquals(-5, graph.getY(row[3]), 1e-9);
		FamilyEdge toX3 = edge(row[6], row[1]);
		// The edge leaves H at its centre x of 225 on the row line. It drops at that x to X3's
		// centre height and then runs across to X3's centre at (50, 55).
		assertPoint(225, 0, graph.getSourcePoint(toX3));
		assertPoint(225, 55, (LabelPoint) graph.getBends(toX3).get(0));
		assertPoint(50, 55, graph.getTargetPoint(toX3));
		FamilyEdge toX4 = edge(row[4], row[3]);
		// W1 (centre 155) and X4 (centre 120) share the row, so the edge between them is straight
		// with no bends.
		assertPoint(155, 0, graph.getSourcePoint(toX4));
		assertPoint(120, 0, graph.getTargetPoint(toX4));
		assertEquals(0, graph.getBends(toX4).size());
		assertEquals(30, placement(row[0]).c, 1e-9);
	}

	@Test
	public void smallGroups() {
		FamilyNode single = node("MALE", 40);
		graph.setLocation(single, 7, 8);
		layouter.doLayout(graph);
		assertEquals(7, graph.getX(single), 1e-9);

		// setUp builds a fresh graph and layouter, so the second case does not see the first node.
		setUp();
		FamilyNode h = node("MALE", 40);
		FamilyNode f = node("FAMILY", 10);
		graph.createEdge(h, f);
		layouter.doLayout(graph);
		// With only H and its family, H spans x -15 to 15 and y 0 to 40. F's top at 60 is H's
		// bottom plus 20, and the edge ends at F's centre (0, 65).
		assertPoint(-15, 0, new LabelPoint(graph.getX(h), graph.getY(h)));
		assertPoint(-5, 60, new LabelPoint(graph.getX(f), graph.getY(f)));
		assertPoint(0, 65, graph.getTargetPoint(edge(h, f)));
		assertEquals(-30, placement(h).a, 1e-9);
	}

	@Test
	public void sortedRowKeepsTheOrderOfTheCentres() {
		FamilyNode h = node("MALE", 40);
		FamilyNode w = node("FEMALE", 40);
		FamilyNode f = family(h, w);
		graph.setLocation(h, 100, 0);
		// w is left at its starting location, leftmost, so the sorted row follows the current
		// order w, then f at 50, then h at 100. Packing that row gives x values of 0, 45 and 70.
		graph.setLocation(f, 50, 0);
		layouter.setSorted(true);
		layouter.doLayout(graph);
		assertEquals(0, graph.getX(w), 1e-9);
		assertEquals(45, graph.getX(f), 1e-9);
		assertEquals(70, graph.getX(h), 1e-9);
	}

	@Test
	public void modesPutAllFamiliesOnOneSide() {
		FamilyNode h = node("MALE", 40);
		FamilyNode w1 = node("FEMALE", 40);
		FamilyNode w2 = node("FEMALE", 40);
		family(h, w1);
		family(h, w2);
		// Mode 4 puts h first with both partners to its right, w1 before w2, and mode 2 mirrors
		// that order.
		layouter.setLayoutMode(4);
		layouter.doLayout(graph);
		assertEquals(0, graph.getX(h), 1e-9);
		assertTrue(graph.getX(w1) < graph.getX(w2));

		layouter.setLayoutMode(2);
		layouter.doLayout(graph);
		assertTrue(graph.getX(w2) < graph.getX(w1));
		assertTrue(graph.getX(w1) < graph.getX(h));
	}

	@Test
	public void orderingSortsFamiliesBySubtreeSize() {
		FamilyNode[] row = genealogy();
		layouter.setOrdering(1);
		layouter.doLayout(graph);
		// X1 leads to W1's other family, so it now comes last and goes outside X2
		assertTrue(graph.getX(row[5]) < graph.getX(row[7]));
		assertTrue(graph.getX(row[7]) < graph.getX(row[6]));
		assertTrue(graph.getX(row[6]) < graph.getX(row[1]));
	}

	@Test
	public void alignments() {
		FamilyNode[] row = genealogy();
		layouter.setAlignment(1);
		// Alignment 1 lines up bottoms at y 20: H (60 high) sits at -40, W1 (40 high) at -20, and
		// X3 sits 20 below at 40. The edge source stays at (225, 0).
		layouter.doLayout(graph);
		assertEquals(-40, graph.getY(row[6]), 1e-9);
		assertEquals(-20, graph.getY(row[4]), 1e-9);
		assertEquals(40, graph.getY(row[1]), 1e-9);
		assertPoint(225, 0, graph.getSourcePoint(edge(row[6], row[5])));
		assertEquals(-30, placement(row[0]).a, 1e-9);

		layouter.setAlignment(-1);
		// Alignment -1 lines up tops at y -20, so H's bottom is at 40 and X3 moves down to 60.
		layouter.doLayout(graph);
		assertEquals(-20, graph.getY(row[6]), 1e-9);
		assertEquals(60, graph.getY(row[1]), 1e-9);
	}

	@Test
	public void leftAlignedPutsEveryFamilyBelowAndFansOutTheEdges() {
		FamilyNode[] row = genealogy();
		layouter.setLeftAligned(true);
		// Left alignment puts X1 below the row at 50 and X3 one step further down at 110. The
		// three edges from H bend at x values 7.5 apart, centred on H's 225.
		layouter.doLayout(graph);
		assertEquals(110, graph.getY(row[1]), 1e-9);
		assertEquals(50, graph.getY(row[5]), 1e-9);
		assertEquals(217.5, ((LabelPoint) graph.getBends(edge(row[6], row[5])).get(0)).x, 1e-9);
		assertEquals(225, ((LabelPoint) graph.getBends(edge(row[6], row[1])).get(0)).x, 1e-9);
		assertEquals(232.5, ((LabelPoint) graph.getBends(edge(row[6], row[7])).get(0)).x, 1e-9);
		assertEquals(90, placement(row[0]).c, 1e-9);
	}
}
