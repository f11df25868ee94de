package familytree.layout;

import app.base.DataProvider;
import app.base.HashDataMap;
import app.base.NodeMap;
import app.geom.LabelPoint;
import app.layout.NodeBounds;
import b.b.FamilyEdge;
import b.b.FamilyEdgeCursor;
import b.b.FamilyNode;
import b.b.FamilyNodeCursor;
import b.b.FamilyNodeList;
import b.d.Placement;
import label.layout.EdgeRoute;
import label.layout.FamilyGraph;
import label.layout.FamilyGraphLayouter;

import java.util.ArrayList;

/**
 * Places the partner and family nodes of a family group in a row and routes the edges between them.
 */
class FamilyTreeLayerer implements FamilyGraphLayouter{
	/**
	 * Owning layouter; every spacing, gap, alignment, mode and placement value is read from it at
	 * layout time.
	 */
	private final FamilyTreeLayouter layouter;

	/**
	 * Built in the constructor on the same subtreeSizes map, so the counts stored in arrangeChildren
	 * are visible to it when it sorts children there.
	 */
	private SubtreeSizeComparator subtreeSizeComparator;

	private NodeMap subtreeSizes;

	/**
	 * False by default, so doLayout builds its own order around the partner node unless sorting is
	 * switched on.
	 */
	private boolean sorted;

	/**
	 * Creates a new FamilyTreeLayerer instance.
	 */
	FamilyTreeLayerer(FamilyTreeLayouter owner){
		this.layouter = owner;
		this.sorted = false;
		this.subtreeSizes = new HashDataMap();
		this.subtreeSizeComparator = new SubtreeSizeComparator(this, subtreeSizes, FamilyTreeLayouter.getOrdering(owner));
	}

	/**
	 * Returns whether or not the nodes shall be sorted before this Layouter is applied
	 */
	public boolean isSorted(){
		return sorted;
	}

	/**
	 * Specifies whether or not the nodes shall be sorted before this Layouter is applied.
	 *
	 * @param sorted true if the nodes shall be sorted; false otherwise
	 */
	public void setSorted(boolean sorted){
		this.sorted = sorted;
	}

	public boolean canLayout(FamilyGraph graph) {
		return true;
	}

	public void doLayout(final FamilyGraph graph) {
        //special case: only one node
        if(graph.nodeCount() == 1) return;

        //special case: 2 nodes -> make sure to place partners one below the other
        if(graph.nodeCount() == 2 && FamilyTreeLayouter.isCompact(layouter)
                && FamilyTreeLayouter.getChildCounts(layouter).getInt(graph.firstNode()) < 2
                && FamilyTreeLayouter.getChildCounts(layouter).getInt(graph.lastNode()) < 2){

            final DataProvider families = graph.getDataProvider("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE");
            FamilyNode male = null;
            FamilyNode female = null;
                FamilyNodeCursor ic = graph.familyNodes();
                while(ic.ok()){
                    FamilyNode n = ic.node();
                    // The FAMILY-typed node goes into female and any other into male. With two
                    // nodes of the same kind one of them stays null, and the general path below
                    // runs instead.
                    if("FAMILY".equals(families.get(n)))
                        female = n;
                    else
                        male = n;
                    ic.next();
                }

                if(male != null && female != null){
                    NodeBounds maleBounds = graph.getBounds(male);
                    NodeBounds femaleBounds = graph.getBounds(female);
                    maleBounds.setLocation(-maleBounds.getWidth()/2d,0d);
                    femaleBounds.setLocation(-femaleBounds.getWidth()/2d,maleBounds.getHeight()+FamilyTreeLayouter.getGap(layouter));

                    //layout bendPoints
                    FamilyEdgeCursor ec = female.incoming();
                    Placement oldPlacement = null;
                    while(ec.ok()){
                        EdgeRoute el = graph.getRoute(ec.edge());
                        el.clearBends();
                        el.setSourceOffset(new LabelPoint(0.0d,0.0d));
                        el.setTargetOffset(new LabelPoint(0.0d,0.0d));
                        ec.next();
                    }
                    oldPlacement = (Placement) FamilyTreeLayouter.getPlacements(layouter).get(male);

                    // The stored placement for male is replaced with a new object; its other three
                    // values are copied from oldPlacement.
                    Placement place = new Placement(oldPlacement.c,
                            oldPlacement.e,
                            -FamilyTreeLayouter.getGap(layouter)-graph.getBounds(female).getHeight(),oldPlacement.b_3);
                    FamilyTreeLayouter.getPlacements(layouter).set(male, place);

                    //just return.
                    return;
                }
        }      

        // Becomes the left-to-right order of the row; all later column numbers are indexes into
        // this list.
        final FamilyNodeList toSort = new FamilyNodeList();
        final DataProvider familyAndPartnerSeqDP = graph.getDataProvider("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE");
        FamilyNodeList partners;
        FamilyNodeList nodelist;
		if (sorted)
		{
			// take all nodes in the order given by the comparator
			toSort.addAll(graph.familyNodes());
			toSort.sort(new FamilyNodeComparator(this, graph));
		} else {
            //start with the partner node that has the most outgoing edges and arrange the others around it
            partners = new FamilyNodeList();
            nodelist = new FamilyNodeList();
            FamilyNodeCursor ic = graph.familyNodes();
            while(ic.ok()){
                FamilyNode n = ic.node();
                if("FAMILY".equals(familyAndPartnerSeqDP.get(n))){
                    nodelist.add(n);
                } else {
                    partners.add(n);
                }
                ic.next();
            }

            //find the partner node with the highest out-degree
            FamilyNode male = null;
            int maxOutDeg = 0;
            for(int i = 0; i < partners.size(); ++i){
                FamilyNode actNode = (FamilyNode) partners.get(i);
                // Only a strictly greater value wins, so on a tie the earliest partner in the list
                // is kept.
                if (actNode.successors().size() > maxOutDeg){
                    maxOutDeg = actNode.successors().size();
                    male = actNode;
                }
            }

            partners.remove(male);
            toSort.add(male);

            arrangeChildren(partners, nodelist, toSort, male);
		}
        partners = new FamilyNodeList();
        nodelist = new FamilyNodeList();

        /*
           Arrange all nodes from left to right in a row. Nodes that are flagged as
           y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE with a value of
           FAMILY get additional horizontal space.
         */
        final ArrayList indexList = new ArrayList();
        double maxHeightFromAbove = 0.0d;
        // Starts at Double.MAX_VALUE so the first Math.min takes the first row node's value.
        double maxHeightFromBelow = Double.MAX_VALUE;
        int xcoord = 0;
        NodeBounds nb;
        boolean isFamily;
        for (int i = 0; i < toSort.size(); i++) {
            FamilyNode n = (FamilyNode)toSort.get(i);
            nb = graph.getBounds(n);
            isFamily = "FAMILY".equals(familyAndPartnerSeqDP.get(n));
            if (isFamily) {
                // use indexList to remember this index for later positioning
                partners.add(n);
                // Kept parallel to partners: entry i is the row column of partners entry i.
                indexList.add(new Integer(i));

                // With a node spacing of 40 and a width of 20, the node is set 10 past xcoord and
                // xcoord advances by 40. The int cast drops any fraction.
                nb.setLocation(xcoord + Math.max((FamilyTreeLayouter.getNodeSpacing(layouter) - nb.getWidth()) / 2.0d, nb.getWidth() / 4.0d),
                        -nb.getHeight() / 2.0d);
                xcoord = (int) (xcoord + Math.max(nb.getWidth() * 1.5d,FamilyTreeLayouter.getNodeSpacing(layouter)));
            }
            else {
                nodelist.add(n);
                maxHeightFromBelow = Math.min(nb.getHeight(), maxHeightFromBelow);
                maxHeightFromAbove = Math.max(nb.getHeight(), maxHeightFromAbove);

                nb.setLocation(xcoord,-nb.getHeight() / 2.0d);
                xcoord = (int) (xcoord + nb.getWidth());
            }
        }

        if(FamilyTreeLayouter.getAlignment(layouter) != 0){
            //vertical alignment of the nodes in the row
            for(int i = 0; i < nodelist.size(); i++){
                FamilyNode n = (FamilyNode) nodelist.get(i);
                nb = graph.getBounds(n);
                if(FamilyTreeLayouter.getAlignment(layouter) == 1){
                    nb.setLocation(nb.getX(),-(nb.getHeight() - maxHeightFromBelow/2.0d));
                } else {
                    nb.setLocation(nb.getX(),-maxHeightFromBelow/2.0d);
                }
            }
        }

		//first round: route the edges of family nodes that can stay in the row,
		//mark the columns of all others for later placement
		final int[] occupiedCols = new int[ toSort.size()];
		// Starts at -2 so the preceding-column test below cannot match for the first family node.
		// Because of short-circuit evaluation, occupiedCols is only indexed once the equality
		// holds.
		int columnToReleaseNext = -2;
        FamilyNode n;
        int actualIndex;

		for (int i = 0; i < partners.size(); i++) {
			n = (FamilyNode) partners.get(i);
            actualIndex = ((Integer) indexList.get(i)).intValue();

            //rewiring necessary ?
			boolean hardChange = false;

			//1. full change necessary, if left aligned
			//2. full change necessary, if the directly preceding column is still free
			if (FamilyTreeLayouter.isLeftAligned(layouter)
					|| (columnToReleaseNext == actualIndex - 1 && occupiedCols[columnToReleaseNext] == 0))
			{
				hardChange = true;
			} else {
				//3. full change necessary if a neighbour lies more than two columns away
				FamilyNodeCursor nic = n.neighbours();
				while (nic.ok()) {
					FamilyNode neighbor = nic.node();
					// A neighbour more than two columns away cannot be joined within the row, so
					// the node gets its own column.
					if (Math.abs(toSort.indexOf(neighbor) - actualIndex) > 2) {
						hardChange = true;
						break;
					}
					nic.next();
				}
			}

			if (hardChange){
                //fix column
                occupiedCols[actualIndex] = 1;
            }else{
                LabelPoint end = new LabelPoint(0.0d, 0.0d);
				FamilyEdgeCursor ec = n.incoming();
				while (ec.ok()) {
					FamilyEdge e = ec.edge();
					EdgeRoute el = graph.getRoute(e);

					el.clearBends();

                    if (FamilyTreeLayouter.getAlignment(layouter) == 0){
                        el.setSourceOffset(end);
                    }else{
                        nb = graph.getBounds(e.source());
                        graph.setSourcePoint(e, new LabelPoint(nb.getX() + nb.getWidth() / 2d, 0.0d));
                    }

					el.setTargetOffset(end);

					ec.next();
				}
				// Removing at i and stepping i back keeps partners and indexList aligned and makes
				// the loop visit the element that moved into slot i. Only nodes that were not
				// routed in the row stay for the second round.
				partners.remove(i);
                indexList.remove(i--);
            }
            columnToReleaseNext = actualIndex;
		}

        // For example, with row values of 30 (maxHeightFromBelow) and 50 (maxHeightFromAbove), the
        // baseline is 25 by default, 15 for alignment 1, and 35 for alignment -1.
        double baseline = maxHeightFromAbove/2.0d;

        if(FamilyTreeLayouter.getAlignment(layouter) == 1)
            baseline = maxHeightFromBelow/2.0d;
        else if (FamilyTreeLayouter.getAlignment(layouter) == -1)
            baseline = maxHeightFromAbove - maxHeightFromBelow/2.0d;

        //lowest edge of all nodes placed below the row
        double bottom = baseline;

        int lowIndex, highIndex, maxMiddleTreesize;

		//second round: place the remaining family nodes below the row
		for (int i = 0; i < partners.size(); i++) {
			n = (FamilyNode) partners.get(i);
            actualIndex = ((Integer) indexList.get(i)).intValue();

            maxMiddleTreesize = 0;
            FamilyNodeCursor ec2 = n.neighbours();
            while(ec2.ok()){
                FamilyNode a = ec2.node();
                lowIndex = Math.min(actualIndex,toSort.indexOf(a));
                highIndex = Math.max(actualIndex,toSort.indexOf(a));
                //count the occupied columns between this node and its neighbour
                int m = 0;
                // The range is inclusive and contains the node's own column, which is always
                // marked as occupied, so the count is at least 1.
                for(int j = lowIndex; j <= highIndex; ++j)
                    m += occupiedCols[j];
				maxMiddleTreesize = Math.max(m,maxMiddleTreesize);
                ec2.next();
            }

            nb = graph.getBounds(n);
            //move the node down according to the number of occupied columns it spans
            double ycoord = baseline + FamilyTreeLayouter.getGap(layouter) +
                            (nb.getHeight() + FamilyTreeLayouter.getGap(layouter)) * (maxMiddleTreesize - 1);
            nb.setLocation(nb.getX(), ycoord);
            bottom = Math.max(bottom, ycoord + nb.getHeight());
		}

		//third round: distribute the edges from the row nodes to the family nodes in occupied columns
		for (int i = 0; i < nodelist.size(); i++) {
			n = (FamilyNode) nodelist.get(i);
			actualIndex = toSort.indexOf(n);
			int edgeCount = 0;
			ArrayList edges = new ArrayList();
			FamilyEdgeCursor ec = n.outgoing();
			while (ec.ok()) {
				FamilyEdge e = ec.edge();
				if (occupiedCols[toSort.indexOf(e.target())] > 0) {
					edges.add(e);
					edgeCount++;
				}
				ec.next();
			}

			if (edgeCount > 0) {
				// Splits the node's width into edgeCount + 1 equal steps. Three edges use
				// the first three quarter marks.
				double step = graph.getBounds(n).getWidth() / (edgeCount + 1);
				int[] relativeIndex = new int[edges.size()];
				double[] xOffsets = new double[edges.size()];
				for (int j = 0; j < edges.size(); j++) {
					relativeIndex[j] = toSort.indexOf(((FamilyEdge) edges.get(j)).target()) - actualIndex;
					//nodes to the right rank below all nodes to the left
					if (relativeIndex[j] > 0) {
						// Subtracting twice the row length makes every right-hand target rank
						// below every left-hand one. With 10 columns, +2 becomes -18, while the
						// lowest left-hand value is -9.
						relativeIndex[j] -= toSort.size() * 2;
					}
					// Each edge ends at step × (1 + the number of edges ranking above it). For
					// targets at -1, -3 and +2, the offsets are 1, 2 and 3 steps, so the nearest
					// left target gets the leftmost slot.
					xOffsets[j] = step;
					for (int l = 0; l < j; l++) {
						if (relativeIndex[j] > relativeIndex[l]) {
							xOffsets[l] += step;
						} else {
							xOffsets[j] += step;
						}
					}
				}

				for (int j = 0; j < edges.size(); j++) {
					FamilyEdge e = (FamilyEdge) edges.get(j);
					EdgeRoute el = graph.getRoute(e);
					el.clearBends();

					// reset the target point
					el.setTargetOffset(new LabelPoint(0.0d, 0.0d));

					double xOffset = xOffsets[j];
					NodeBounds boundsFamily = graph.getBounds(e.target());
					double ycoord = boundsFamily.getY() + boundsFamily.getHeight()/2.0d;
					NodeBounds boundsNode = graph.getBounds(n);
					el.setSourceOffset(new LabelPoint(xOffset - boundsNode.getWidth()/2.0d, 0.0d));
					el.addBend(boundsNode.getX() + xOffset, ycoord);
				}
			}
		}

		Placement validPlace = (Placement) FamilyTreeLayouter.getPlacements(layouter).get(nodelist.get(0));
		double xtmp = validPlace.c, ytmp = validPlace.a;

		if (validPlace != null && FamilyTreeLayouter.getAlignment(layouter) == 0) {
			xtmp = bottom - baseline;
		} else if(validPlace != null && FamilyTreeLayouter.getAlignment(layouter) == 1){
            ytmp = baseline - bottom;
        }
		FamilyTreeLayouter.getPlacements(layouter).set(nodelist.get(0), new Placement(xtmp, validPlace.e, ytmp, validPlace.b_3));
	}

    /**
     * Inserts father's children into orderedNodes around father. It takes them out of nodelist,
     * pulls their other neighbours out of partners beside them, then recurses into those
     * neighbours.
     */
    private void arrangeChildren(FamilyNodeList partners, FamilyNodeList nodelist, FamilyNodeList orderedNodes, FamilyNode father) {
        // Vector of all the nodes that the given father directly contributed to the family.
        final FamilyNodeList children = new FamilyNodeList();

        FamilyNodeCursor cursor = father.successors();
        while(cursor.ok()){
            FamilyNode actNode = cursor.node();
            if (nodelist.remove(actNode))
            {
                //size of the subtree reachable through this child
                int indirectCount = countSubtreeNodes(actNode, father, new FamilyNodeList(father));

                subtreeSizes.setInt(actNode, indirectCount);
                children.add(actNode);
            }
            cursor.next();
        }

        children.sort(subtreeSizeComparator);

        //Place children next to their father in the ordered list
        DataProvider families = father.getGraph().getDataProvider("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE");

        // A single child of a father at the end of the list always goes to his right.
        boolean children_only = (children.size() == 1) && (orderedNodes.indexOf(father) == (orderedNodes.size()-1));
        if (((FamilyTreeLayouter.getLayoutMode(layouter) == 2) || (FamilyTreeLayouter.getLayoutMode(layouter) == 4)))
        {
            for(int i = 0; i < children.size(); i++){
                // Modes 2 and 4 put all children on one side. Mode 4 with a MALE father, or mode 2
                // with any other father, appends them on the right; otherwise each is inserted at
                // 0, which reverses their sorted order.
                if((FamilyTreeLayouter.getLayoutMode(layouter) == 4) == "MALE".equals(families.get(father)))
                    orderedNodes.add(children.get(i));
                else
                    orderedNodes.add(0,children.get(i));
            }
        }
        else if ((FamilyTreeLayouter.getLayoutMode(layouter) != 0) && orderedNodes.size() == 1 && children.size() == 1)
        {
            // Applies only when father is alone in the list with one child. Mode 3 with a MALE
            // father, or any other non-zero mode with a non-MALE father, puts the child on his
            // right.
            if((FamilyTreeLayouter.getLayoutMode(layouter) == 3) == "MALE".equals(families.get(father)))
                orderedNodes.add(children.get(0));
            else
                orderedNodes.add(0,children.get(0));
        }
        else
        {
            // Place the children alternately before and after their father.
            int offsetLeft = orderedNodes.indexOf(father);
            // offsetLeft stays fixed, so even-numbered children stack outward on the left.
            // offsetRight moves up after every insert on either side, so odd-numbered children
            // stack outward on the right and the first sorted children end up nearest father.
            int offsetRight = orderedNodes.indexOf(father)+1;
            FamilyNode child;
            for (int i = 0; i < children.size(); i++)
            {
                child = (FamilyNode) children.get(i);
                if (i % 2 != 0 || children_only)
                {
                    orderedNodes.add(offsetRight,child);
                }
                else
                {
                    orderedNodes.add(offsetLeft,child);
                }
                offsetRight++;
            }
        }
        //check all the children of the father, whether they have other neighbours on their own
        int k = 0;
        //list of all nodes that were moved by a previous placement
        final FamilyNodeList additionalChildren = new FamilyNodeList();
        FamilyNode actualChild;
        while(k < children.size()){
            FamilyNode actualParent = (FamilyNode) children.get(k++);
            actualChild = null;
            boolean isMarried = false;
            //if actualParent has other neighbours, we need to be sure
            //to place them right beside him
            cursor = actualParent.neighbours();
            while(cursor.ok()){
                actualChild = cursor.node();
                // actualChild ends as the first neighbour other than father. If there is none, it
                // ends as the last neighbour visited.
                if(actualChild != father){
                    isMarried = true;
                    break;
                }
                cursor.next();
            }
            if(partners.remove(actualChild)){
                additionalChildren.add(actualChild);
                // The neighbour is placed on the side of actualParent that faces away from father.
                if (orderedNodes.indexOf(father) > orderedNodes.indexOf(actualParent))
                {
                    orderedNodes.add(orderedNodes.indexOf(actualParent), actualChild);
                } else {
                    orderedNodes.add(orderedNodes.indexOf(actualParent) + 1, actualChild);
                }
            } else if(isMarried){
                //the neighbour is already placed, move actualParent next to its neighbours
                //(avoid cut lines)
                orderedNodes.remove(actualParent);
                //find correct marker
                int idx = 0;
                // Reinserted at the highest index of any neighbour, which is just before the
                // rightmost one. If no neighbour is in the list, it goes to the front.
                cursor = actualParent.neighbours();
                while(cursor.ok()){
                    idx = Math.max(orderedNodes.indexOf(cursor.node()),idx);
                    cursor.next();
                }
                //readd at correct position
                orderedNodes.add(idx,actualParent);
            }
        }

        // Invoke the position process for each of the nodes found in the previous step.
        for (int i = 0; i < additionalChildren.size(); i++)
        {
            // The recursion starts only after every child of this father has been placed, so
            // deeper generations go around a settled row.
            FamilyNode child = (FamilyNode) additionalChildren.get(i);
            arrangeChildren(partners, nodelist, orderedNodes, child);
        }
    }

    /**
     * Counts actNode plus, through each neighbour not yet seen, the subtrees of that neighbour's
     * other partners. The shared avoid list lets each neighbour be entered only once across the
     * whole recursion.
     */
    private int countSubtreeNodes(FamilyNode actNode, FamilyNode ignore, FamilyNodeList avoid)
    {
        int m = 1;
        FamilyNodeCursor cursor = actNode.neighbours();
        while (cursor.ok()) {
            FamilyNode neighbor = cursor.node();
            if (neighbor != ignore && avoid.indexOf(neighbor) == -1)
            {
                avoid.add(neighbor);
                FamilyNodeCursor l = neighbor.successors();
                while (l.ok()) {
                    FamilyNode partner = l.node();
                    if (partner != actNode)
                    {
                        m += countSubtreeNodes(partner, neighbor, avoid);
                    }
                    l.next();
                }
            }
            cursor.next();
        }
        return m;
    }
}
