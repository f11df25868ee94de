package familytree.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.base.HashDataMap;
import app.geom.LabelPoint;
import b.b.F;
import b.b.x;
import b.b.y;
import b.d.k;
import label.layout.aw;
import org.junit.Before;
import org.junit.Test;

public class FamilyTreeLayererTest {
	private aw graph;
	private HashDataMap types;
	private FamilyTreeLayouter layouter;

	@Before
	public void setUp() {
		graph = new aw();
		types = new HashDataMap();
		graph.addDataProvider(FamilyTreeLayouter.DP_KEY_FAMILY_TYPE, types);
		layouter = new FamilyTreeLayouter();
	}

	private y node(String type, double height) {
		y n = (y) graph.createNode();
		types.set(n, type);
		graph.setSize(n, "FAMILY".equals(type) ? 10 : 30, height);
		return n;
	}

	/** A family node of the two partners. */
	private y family(y partner1, y partner2) {
		y family = node("FAMILY", 10);
		graph.createEdge(partner1, family);
		graph.createEdge(partner2, family);
		return family;
	}

	private static void assertPoint(double x, double y, LabelPoint p) {
		assertEquals(x, p.x, 1e-9);
		assertEquals(y, p.y, 1e-9);
	}

	private x edge(y source, y target) {
		for (F c = source.i(); c.f(); c.g()) {
			if (c.a_6().d() == target) {
				return c.a_6();
			}
		}
		return null;
	}

	private k placement(y n) {
		return (k) FamilyTreeLayouter.getPlacements(layouter).get(n);
	}

	/**
	 * H has three wives; W1 also has a family with P. Returns, in row order, W3 X3 P X4 W1 X1 H X2 W2.
	 */
	private y[] genealogy() {
		y h = node("MALE", 60);
		y w1 = node("FEMALE", 40);
		y w2 = node("FEMALE", 40);
		y w3 = node("FEMALE", 40);
		y p = node("MALE", 40);
		y x1 = family(h, w1);
		y x2 = family(h, w2);
		y x3 = family(h, w3);
		y x4 = family(w1, p);
		return new y[] {w3, x3, p, x4, w1, x1, h, x2, w2};
	}

	@Test
	public void laysOutAGroupInARowAndRoutesTheFamilyBelowIt() {
		y[] row = genealogy();
		layouter.doLayout(graph);

		double[] left = {0, 45, 70, 115, 140, 185, 210, 255, 280};
		for (int i = 0; i < row.length; i++) {
			assertEquals(left[i], graph.getX(row[i]), 1e-9);
		}
		// X3 lies more than two columns from H, so it goes below the row
		assertEquals(50, graph.getY(row[1]), 1e-9);
		assertEquals(-5, graph.getY(row[3]), 1e-9);
		x toX3 = edge(row[6], row[1]);
		assertPoint(225, 0, graph.getSourcePoint(toX3));
		assertPoint(225, 55, (LabelPoint) graph.getBends(toX3).get(0));
		assertPoint(50, 55, graph.getTargetPoint(toX3));
		x toX4 = edge(row[4], row[3]);
		assertPoint(155, 0, graph.getSourcePoint(toX4));
		assertPoint(120, 0, graph.getTargetPoint(toX4));
		assertEquals(0, graph.getBends(toX4).size());
		assertEquals(30, placement(row[0]).c, 1e-9);
	}

	@Test
	public void smallGroups() {
		y single = node("MALE", 40);
		graph.setLocation(single, 7, 8);
		layouter.doLayout(graph);
		assertEquals(7, graph.getX(single), 1e-9);

		setUp();
		y h = node("MALE", 40);
		y f = node("FAMILY", 10);
		graph.createEdge(h, f);
		layouter.doLayout(graph);
		assertPoint(-15, 0, new LabelPoint(graph.getX(h), graph.getY(h)));
		assertPoint(-5, 60, new LabelPoint(graph.getX(f), graph.getY(f)));
		assertPoint(0, 65, graph.getTargetPoint(edge(h, f)));
		assertEquals(-30, placement(h).a, 1e-9);
	}

	@Test
	public void sortedRowKeepsTheOrderOfTheCentres() {
		y h = node("MALE", 40);
		y w = node("FEMALE", 40);
		y f = family(h, w);
		graph.setLocation(h, 100, 0);
		graph.setLocation(f, 50, 0);
		layouter.setSorted(true);
		layouter.doLayout(graph);
		assertEquals(0, graph.getX(w), 1e-9);
		assertEquals(45, graph.getX(f), 1e-9);
		assertEquals(70, graph.getX(h), 1e-9);
	}

	@Test
	public void modesPutAllFamiliesOnOneSide() {
		y h = node("MALE", 40);
		y w1 = node("FEMALE", 40);
		y w2 = node("FEMALE", 40);
		family(h, w1);
		family(h, w2);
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
		y[] row = genealogy();
		layouter.setOrdering(1);
		layouter.doLayout(graph);
		// X1 leads to W1's other family, so it now comes last and goes outside X2
		assertTrue(graph.getX(row[5]) < graph.getX(row[7]));
		assertTrue(graph.getX(row[7]) < graph.getX(row[6]));
		assertTrue(graph.getX(row[6]) < graph.getX(row[1]));
	}

	@Test
	public void alignments() {
		y[] row = genealogy();
		layouter.setAlignment(1);
		layouter.doLayout(graph);
		assertEquals(-40, graph.getY(row[6]), 1e-9);
		assertEquals(-20, graph.getY(row[4]), 1e-9);
		assertEquals(40, graph.getY(row[1]), 1e-9);
		assertPoint(225, 0, graph.getSourcePoint(edge(row[6], row[5])));
		assertEquals(-30, placement(row[0]).a, 1e-9);

		layouter.setAlignment(-1);
		layouter.doLayout(graph);
		assertEquals(-20, graph.getY(row[6]), 1e-9);
		assertEquals(60, graph.getY(row[1]), 1e-9);
	}

	@Test
	public void leftAlignedPutsEveryFamilyBelowAndFansOutTheEdges() {
		y[] row = genealogy();
		layouter.setLeftAligned(true);
		layouter.doLayout(graph);
		assertEquals(110, graph.getY(row[1]), 1e-9);
		assertEquals(50, graph.getY(row[5]), 1e-9);
		assertEquals(217.5, ((LabelPoint) graph.getBends(edge(row[6], row[5])).get(0)).x, 1e-9);
		assertEquals(225, ((LabelPoint) graph.getBends(edge(row[6], row[1])).get(0)).x, 1e-9);
		assertEquals(232.5, ((LabelPoint) graph.getBends(edge(row[6], row[7])).get(0)).x, 1e-9);
		assertEquals(90, placement(row[0]).c, 1e-9);
	}
}
