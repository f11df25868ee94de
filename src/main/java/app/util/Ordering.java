package app.util;

import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * A stable merge sort. It never checks the comparator's contract, so a comparator with wildcard
 * keys that is not transitive still yields an order.
 */
public final class Ordering {
    private static final Comparator NATURAL = new Comparator() {
        public int compare(Object a, Object b) {
            return ((Comparable) a).compareTo(b);
        }
    };

    private Ordering() {
    }

    /** Sorts a[from] to a[to - 1]; a null comparator means natural order. Equal items keep their order. */
    public static void sort(Object[] a, int from, int to, Comparator c) {
        mergeSort(a, from, to, new Object[Math.max(0, to - from)], c == null ? NATURAL : c);
    }

    /** Sorts the list in place; a null comparator means natural order. Equal items keep their order. */
    public static void sort(List list, Comparator c) {
        Object[] a = list.toArray();
        sort(a, 0, a.length, c);
        ListIterator it = list.listIterator();
        for (int i = 0; i < a.length; i++) {
            it.next();
            it.set(a[i]);
        }
    }

    private static void mergeSort(Object[] a, int from, int to, Object[] buffer, Comparator c) {
        if (to - from < 2) {
            return;
        }
        int mid = (from + to) >>> 1;
        mergeSort(a, from, mid, buffer, c);
        mergeSort(a, mid, to, buffer, c);
        int i = from;
        int j = mid;
        int k = 0;
        while (i < mid && j < to) {
            buffer[k++] = c.compare(a[j], a[i]) < 0 ? a[j++] : a[i++];
        }
        while (i < mid) {
            buffer[k++] = a[i++];
        }
        System.arraycopy(buffer, 0, a, from, k);
    }
}
