package label.layout;

import app.base.LabelCandidateList;
import app.geom.LabelPoint;

import java.util.Iterator;

/**
 * Chooses among label candidates.
 */
public class CandidateSelector {
	private CandidateSelector() {
	}

	/**
	 * The candidate whose box anchor is nearest the point; of equally near ones the first.
	 */
	public static LabelCandidate closest(LabelCandidateList candidates, LabelPoint point) {
		LabelCandidate best = null;
		double bestDistance = Double.POSITIVE_INFINITY;
		for (Iterator it = candidates.iterator(); it.hasNext();) {
			LabelCandidate candidate = (LabelCandidate) it.next();
			LabelPoint anchor = candidate.getBox().getAnchor();
			double dx = anchor.x - point.x;
			double dy = anchor.y - point.y;
			double distance = dx * dx + dy * dy;
			if (best == null || distance < bestDistance) {
				best = candidate;
				bestDistance = distance;
			}
		}
		return best;
	}
}
