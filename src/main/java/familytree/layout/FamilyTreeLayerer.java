package familytree.layout;

import b.b.F;
import b.b.I;
import b.b.g;
import b.b.r;
import b.b.s;
import b.b.x;
import b.b.y;
import b.d.J;
import b.d.k;
import label.layout.a6;
import label.layout.ac;
import label.layout.aw;
import label.layout.az;
import b.i.aC;

import java.util.ArrayList;

/**
 * Places the partner and family nodes of a family group in a row and routes the edges between them.
 */
class FamilyTreeLayerer implements az{
	/**
	 * Owning layouter; every spacing, gap, alignment, mode and placement value is read from it at
	 * layout time.
	 */
	private final FamilyTreeLayouter layouter;

	/**
	 * Built in the constructor on the same offsets map, so the counts stored in arrangeChildren
	 * are visible to it when it sorts children there.
	 */
	private NodeLayout nodeLayout;

	private s offsets;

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
		this.offsets = aC.a();
		this.nodeLayout = new NodeLayout(this, offsets, FamilyTreeLayouter.getOrdering(owner));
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

	public boolean canLayout(aw graph) {
		return true;
	}

	public void doLayout(final aw graph) {
        //special case: only one node
        if(graph.h() == 1) return;

        //special case: 2 nodes -> make sure to place partners one below the other
        if(graph.h() == 2 && FamilyTreeLayouter.isCompact(layouter)
                && FamilyTreeLayouter.getChildCounts(layouter).getInt(graph.u()) < 2
                && FamilyTreeLayouter.getChildCounts(layouter).getInt(graph.q()) < 2){

            final g families = graph.b("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE");
            y male = null;
            y female = null;
                r ic = graph.A();
                while(ic.f()){
                    y n = ic.a_5();
                    // The FAMILY-typed node goes into female and any other into male. With two
                    // nodes of the same kind one of them stays null, and the general path below
                    // runs instead.
                    if("FAMILY".equals(families.get(n)))
                        female = n;
                    else
                        male = n;
                    ic.g();
                }

                if(male != null && female != null){
                    ac maleBounds = graph.a_5(male);
                    ac femaleBounds = graph.a_5(female);
                    maleBounds.c(-maleBounds.b()/2d,0d);
                    femaleBounds.c(-femaleBounds.b()/2d,maleBounds.a()+FamilyTreeLayouter.getGap(layouter));

                    //layout bendPoints
                    F ec = female.p();
                    k oldPlacement = null;
                    while(ec.f()){
                        a6 el = graph.b_4(ec.a_6());
                        el.c();
                        el.a(new J(0.0d,0.0d));
                        el.b(new J(0.0d,0.0d));
                        ec.g();
                    }
                    oldPlacement = (k) FamilyTreeLayouter.getPlacements(layouter).get(male);

                    // The stored placement for male is replaced with a new object; its other three
                    // values are copied from oldPlacement.
                    k place = new k(oldPlacement.c,
                            oldPlacement.e,
                            -FamilyTreeLayouter.getGap(layouter)-graph.a_5(female).a(),oldPlacement.b_3);
                    FamilyTreeLayouter.getPlacements(layouter).a(male,place);

                    //just return.
                    return;
                }
        }      

        // Becomes the left-to-right order of the row; all later column numbers are indexes into
        // this list.
        final b.b.J toSort = new b.b.J();
        final g familyAndPartnerSeqDP = graph.b("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE");
        b.b.J partners;
        b.b.J nodelist;
		if (sorted)
		{
			// take all nodes in the order given by the comparator
			toSort.a(graph.A());
			toSort.sort(new FamilyNodeComparator(this, graph));
		} else {
            //start with the partner node that has the most outgoing edges and arrange the others around it
            partners = new b.b.J();
            nodelist = new b.b.J();
            r ic = graph.A();
            while(ic.f()){
                y n = ic.a_5();
                if("FAMILY".equals(familyAndPartnerSeqDP.get(n))){
                    nodelist.add(n);
                } else {
                    partners.add(n);
                }
                ic.g();
            }

            //find the partner node with the highest out-degree
            y male = null;
            int maxOutDeg = 0;
            for(int i = 0; i < partners.size(); ++i){
                y actNode = (y) partners.get(i);
                // Only a strictly greater value wins, so on a tie the earliest partner in the list
                // is kept.
                if (actNode.o().h() > maxOutDeg){
                    maxOutDeg = actNode.o().h();
                    male = actNode;
                }
            }

            partners.remove(male);
            toSort.add(male);

            arrangeChildren(partners, nodelist, toSort, male);
		}
        partners = new b.b.J();
        nodelist = new b.b.J();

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
        ac nb;
        boolean isFamily;
        for (int i = 0; i < toSort.size(); i++) {
            y n = (y)toSort.get(i);
            nb = graph.a_5(n);
            isFamily = "FAMILY".equals(familyAndPartnerSeqDP.get(n));
            if (isFamily) {
                // use indexList to remember this index for later positioning
                partners.add(n);
                // Kept parallel to partners: entry i is the row column of partners entry i.
                indexList.add(new Integer(i));

                // With a node spacing of 40 and nb.b() of 20, the node is set 10 past xcoord and
                // xcoord advances by 40. The int cast drops any fraction.
                nb.c(xcoord + Math.max((FamilyTreeLayouter.getNodeSpacing(layouter) - nb.b()) / 2.0d, nb.b() / 4.0d),
                        -nb.a() / 2.0d);
                xcoord = (int) (xcoord + Math.max(nb.b() * 1.5d,FamilyTreeLayouter.getNodeSpacing(layouter)));
            }
            else {
                nodelist.add(n);
                maxHeightFromBelow = Math.min(nb.a(), maxHeightFromBelow);
                maxHeightFromAbove = Math.max(nb.a(), maxHeightFromAbove);

                nb.c(xcoord,-nb.a() / 2.0d);
                xcoord = (int) (xcoord + nb.b());
            }
        }

        if(FamilyTreeLayouter.getAlignment(layouter) != 0){
            //vertical alignment of the nodes in the row
            for(int i = 0; i < nodelist.size(); i++){
                y n = (y) nodelist.get(i);
                nb = graph.a_5(n);
                if(FamilyTreeLayouter.getAlignment(layouter) == 1){
                    nb.c(nb.d(),-(nb.a() - maxHeightFromBelow/2.0d));
                } else {
                    nb.c(nb.d(),-maxHeightFromBelow/2.0d);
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
        y n;
        int actualIndex;

		for (int i = 0; i < partners.size(); i++) {
			n = (y) partners.get(i);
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
				r nic = n.b();
				while (nic.f()) {
					y neighbor = nic.a_5();
					// A neighbour more than two columns away cannot be joined within the row, so
					// the node gets its own column.
					if (Math.abs(toSort.indexOf(neighbor) - actualIndex) > 2) {
						hardChange = true;
						break;
					}
					nic.g();
				}
			}

			if (hardChange){
                //fix column
                occupiedCols[actualIndex] = 1;
            }else{
                J end = new J(0.0d, 0.0d);
				F ec = n.p();
				while (ec.f()) {
					x e = ec.a_6();
					a6 el = graph.b_4(e);

					el.c();

                    if (FamilyTreeLayouter.getAlignment(layouter) == 0){
                        el.a(end);
                    }else{
                        nb = graph.a_5(e.f());
                        graph.b(e, new J(nb.d() + nb.b() / 2d, 0.0d));
                    }

					el.b(end);

					ec.g();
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
			n = (y) partners.get(i);
            actualIndex = ((Integer) indexList.get(i)).intValue();

            maxMiddleTreesize = 0;
            r ec2 = n.b();
            while(ec2.f()){
                y a = ec2.a_5();
                lowIndex = Math.min(actualIndex,toSort.indexOf(a));
                highIndex = Math.max(actualIndex,toSort.indexOf(a));
                //count the occupied columns between this node and its neighbour
                int m = 0;
                // The range is inclusive and contains the node's own column, which is always
                // marked as occupied, so the count is at least 1.
                for(int j = lowIndex; j <= highIndex; ++j)
                    m += occupiedCols[j];
				maxMiddleTreesize = Math.max(m,maxMiddleTreesize);
                ec2.g();
            }

            nb = graph.a_5(n);
            //move the node down according to the number of occupied columns it spans
            double ycoord = baseline + FamilyTreeLayouter.getGap(layouter) +
                            (nb.a() + FamilyTreeLayouter.getGap(layouter)) * (maxMiddleTreesize - 1);
            nb.c(nb.d(), ycoord);
            bottom = Math.max(bottom, ycoord + nb.a());
		}

		//third round: distribute the edges from the row nodes to the family nodes in occupied columns
		for (int i = 0; i < nodelist.size(); i++) {
			n = (y) nodelist.get(i);
			actualIndex = toSort.indexOf(n);
			int edgeCount = 0;
			I edges = new I();
			F ec = n.i();
			while (ec.f()) {
				x e = ec.a_6();
				if (occupiedCols[toSort.indexOf(e.d())] > 0) {
					edges.add(e);
					edgeCount++;
				}
				ec.g();
			}

			if (edgeCount > 0) {
				// Splits the node's nb.b() value into edgeCount + 1 equal steps. Three edges use
				// the first three quarter marks.
				double step = graph.a_5(n).b() / (edgeCount + 1);
				int[] relativeIndex = new int[edges.size()];
				double[] xOffsets = new double[edges.size()];
				for (int j = 0; j < edges.size(); j++) {
					relativeIndex[j] = toSort.indexOf(((x) edges.get(j)).d()) - actualIndex;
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
					x e = (x) edges.get(j);
					a6 el = graph.b_4(e);
					el.c();

					// reset the target point
					el.b(new J(0.0d, 0.0d));

					double xOffset = xOffsets[j];
					ac boundsFamily = graph.a_5(e.d());
					double ycoord = boundsFamily.c() + boundsFamily.a()/2.0d;
					ac boundsNode = graph.a_5(n);
					el.a(new J(xOffset - boundsNode.b()/2.0d, 0.0d));
					el.a(boundsNode.d() + xOffset, ycoord);
				}
			}
		}

		k validPlace = (k) FamilyTreeLayouter.getPlacements(layouter).get(nodelist.get(0));
		double xtmp = validPlace.c, ytmp = validPlace.a;

		if (validPlace != null && FamilyTreeLayouter.getAlignment(layouter) == 0) {
			xtmp = bottom - baseline;
		} else if(validPlace != null && FamilyTreeLayouter.getAlignment(layouter) == 1){
            ytmp = baseline - bottom;
        }
		FamilyTreeLayouter.getPlacements(layouter).a(nodelist.get(0), new k(xtmp, validPlace.e, ytmp, validPlace.b_3));
	}

    /**
     * Inserts father's children into orderedNodes around father. It takes them out of nodelist,
     * pulls their other neighbours out of partners beside them, then recurses into those
     * neighbours.
     */
    private void arrangeChildren(b.b.J partners, b.b.J nodelist, b.b.J orderedNodes, y father) {
        // Vector of all the nodes that the given father directly contributed to the family.
        final b.b.J children = new b.b.J();

        r cursor = father.o();
        while(cursor.f()){
            y actNode = cursor.a_5();
            if (nodelist.remove(actNode))
            {
                //size of the subtree reachable through this child
                int indirectCount = countSubtreeNodes(actNode, father, new b.b.J(father));

                offsets.a(actNode, indirectCount);
                children.add(actNode);
            }
            cursor.g();
        }

        children.sort(nodeLayout);

        //Place children next to their father in the ordered list
        g families = father.j().b("y.layout.genealogy.FamilyTreeLayouter.DP_KEY_FAMILY_TYPE");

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
            y child;
            for (int i = 0; i < children.size(); i++)
            {
                child = (y) children.get(i);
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
        final b.b.J additionalChildren = new b.b.J();
        y actualChild;
        while(k < children.size()){
            y actualParent = (y) children.get(k++);
            actualChild = null;
            boolean isMarried = false;
            //if actualParent has other neighbours, we need to be sure
            //to place them right beside him
            cursor = actualParent.b();
            while(cursor.f()){
                actualChild = cursor.a_5();
                // actualChild ends as the first neighbour other than father. If there is none, it
                // ends as the last neighbour visited.
                if(actualChild != father){
                    isMarried = true;
                    break;
                }
                cursor.g();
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
                cursor = actualParent.b();
                while(cursor.f()){
                    idx = Math.max(orderedNodes.indexOf(cursor.a_5()),idx);
                    cursor.g();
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
            y child = (y) additionalChildren.get(i);
            arrangeChildren(partners, nodelist, orderedNodes, child);
        }
    }

    /**
     * Counts actNode plus, through each neighbour not yet seen, the subtrees of that neighbour's
     * other partners. The shared avoid list lets each neighbour be entered only once across the
     * whole recursion.
     */
    private int countSubtreeNodes(y actNode, y ignore, b.b.J avoid)
    {
        int m = 1;
        r cursor = actNode.b();
        while (cursor.f()) {
            y neighbor = cursor.a_5();
            if (neighbor != ignore && avoid.indexOf(neighbor) == -1)
            {
                avoid.add(neighbor);
                r l = neighbor.o();
                while (l.f()) {
                    y partner = l.a_5();
                    if (partner != actNode)
                    {
                        m += countSubtreeNodes(partner, neighbor, avoid);
                    }
                    l.g();
                }
            }
            cursor.g();
        }
        return m;
    }
}
