package app.base;

/**
 * Despite its name a list of nodes, such as a group's children.
 */
public class LabelList extends NodeList {
    public ItemCursor itemCursor() {
        return nodes();
    }
}
