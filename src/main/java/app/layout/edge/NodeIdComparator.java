/*
 * Orders items by the int stored for each in the ids array, looked up by the item's getIndex
 * value. The array must cover the index of every item compared.
 */
package app.layout.edge;


import java.util.Comparator;

class NodeIdComparator implements Comparator {
    private final OrderSorter owner;

    private final int[] ids;

    NodeIdComparator(OrderSorter owner, int[] ids) {
        this.owner = owner;
        this.ids = ids;
    }

    public int compare(Object o1, Object o2) {
        app.base.Item n1 = (app.base.Item)o1;
        app.base.Item n2 = (app.base.Item)o2;
        return Integer.compare(this.ids[n1.getIndex()], this.ids[n2.getIndex()]);
    }
}
