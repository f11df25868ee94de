package label.layout;

/**
 * A layout algorithm that runs on a FamilyGraph.
 */
public interface FamilyGraphLayouter {
	boolean canLayout(FamilyGraph graph);

	void doLayout(FamilyGraph graph);
}
