package app.base;

/**
 * A list of nodes.
 */
public class NodeList extends LabelCandidateList {
    public ItemCursor nodes() {
        return new Cursors.ItemArrayCursor(toArray());
    }
}
