package label.layout;

/**
 * A layout algorithm that runs on an aw graph.
 */
public interface az {
	boolean canLayout(aw graph);

	void doLayout(aw graph);
}
