package app.base;

/**
 * A cell of a LabelCandidateList. The list creates ItemLink cells, so every neighbour is one.
 */
public class ListCell {
    Object item;
    ItemLink next;
    ItemLink prev;

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public ItemLink getNext() {
        return next;
    }
}
