package familytree.layout;

import app.base.DataProvider;
import app.base.HashDataMap;
import app.base.NodeMap;
import b.b.FamilyNode;
import b.b.FamilyNodeCursor;
import b.d.Placement;
import label.layout.FamilyGraph;

/**
 * Lays out one family group: partner nodes and family nodes, with edges from each partner to
 * the family nodes it belongs to. The caller registers a provider under DP_KEY_FAMILY_TYPE that
 * gives "FAMILY" for family nodes, "MALE" for male partners, and any other value otherwise.
 */
public class FamilyTreeLayouter {
	/** Key of the provider that gives each node's family type. */
	public static final String DP_KEY_FAMILY_TYPE = "y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE";

	private int ordering;
	private boolean compact = true;
	private double gap = 20;
	private double nodeSpacing = 40;
	private int alignment;
	private boolean leftAligned;
	private int layoutMode;
	private boolean sorted;
	private NodeMap childCounts;
	private NodeMap placements;

	/**
	 * Counts each node's out-edges, stores an empty placement record for each partner node, then
	 * lays the group out.
	 */
	public void doLayout(FamilyGraph graph) {
		childCounts = new HashDataMap();
		placements = new HashDataMap();
		DataProvider types = graph.getDataProvider(DP_KEY_FAMILY_TYPE);
		for (FamilyNodeCursor c = graph.familyNodes(); c.ok(); c.next()) {
			FamilyNode n = c.node();
			childCounts.setInt(n, n.successors().size());
			if (!"FAMILY".equals(types.get(n))) {
				placements.set(n, new Placement(0, 0, 0, 0));
			}
		}
		FamilyTreeLayerer layerer = new FamilyTreeLayerer(this);
		layerer.setSorted(sorted);
		layerer.doLayout(graph);
	}

	/** The direction in which a partner's family nodes are sorted by subtree size: 1 ascending, -1 descending, 0 as given. */
	public void setOrdering(int ordering) {
		this.ordering = ordering;
	}

	/** Whether a group of one partner and one family node puts the family node below the partner. */
	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	/** The vertical gap between the row and the nodes placed below it. */
	public void setGap(double gap) {
		this.gap = gap;
	}

	/** The width of the slot of a family node in the row. */
	public void setNodeSpacing(double nodeSpacing) {
		this.nodeSpacing = nodeSpacing;
	}

	/** The vertical alignment of the row's partner nodes: -1 top, 0 centre, 1 bottom. */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/** Whether every family node is placed below the row. */
	public void setLeftAligned(boolean leftAligned) {
		this.leftAligned = leftAligned;
	}

	/**
	 * Where a partner's family nodes go: 0 alternately left and right, 2 and 4 all on one side by
	 * the partner's sex, 3 a single family node to one side by the partner's sex.
	 */
	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	/** Whether the row keeps the nodes' order by centre x instead of being built around a partner. */
	public void setSorted(boolean sorted) {
		this.sorted = sorted;
	}

	static int getOrdering(FamilyTreeLayouter layouter) {
		return layouter.ordering;
	}

	static boolean isCompact(FamilyTreeLayouter layouter) {
		return layouter.compact;
	}

	static NodeMap getChildCounts(FamilyTreeLayouter layouter) {
		return layouter.childCounts;
	}

	static double getGap(FamilyTreeLayouter layouter) {
		return layouter.gap;
	}

	static NodeMap getPlacements(FamilyTreeLayouter layouter) {
		return layouter.placements;
	}

	static double getNodeSpacing(FamilyTreeLayouter layouter) {
		return layouter.nodeSpacing;
	}

	static int getAlignment(FamilyTreeLayouter layouter) {
		return layouter.alignment;
	}

	static boolean isLeftAligned(FamilyTreeLayouter layouter) {
		return layouter.leftAligned;
	}

	static int getLayoutMode(FamilyTreeLayouter layouter) {
		return layouter.layoutMode;
	}
}
