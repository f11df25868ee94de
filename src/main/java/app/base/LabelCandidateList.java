/*
 * append links a new ItemLink after the tail and counts it. removeCell patches the cell's
 * neighbours, or the head and tail ends, around it. The iterator and toArray both walk from the
 * head through next links, so the size field must match the chain, since toArray sizes its array
 * from it.
 */
package app.base;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list of objects in insertion order, whose cells callers may hold and remove.
 */
public class LabelCandidateList implements Iterable {
    private ItemLink first;
    private ItemLink last;
    private int size;

    public void add(Object o) {
        append(o);
    }

    public ItemLink append(Object o) {
        ItemLink cell = new ItemLink();
        cell.item = o;
        cell.prev = last;
        if (last == null) {
            first = cell;
        } else {
            last.next = cell;
        }
        last = cell;
        size++;
        return cell;
    }

    public ItemLink firstCell() {
        return first;
    }

    public ItemLink getFirst() {
        return firstCell();
    }

    /**
     * Precondition: the cell is still linked into this list, because size drops and first or last
     * may be reset without any check.
     */
    public void removeCell(ListCell cell) {
        if (cell.prev == null) {
            first = cell.next;
        } else {
            cell.prev.next = cell.next;
        }
        if (cell.next == null) {
            last = cell.prev;
        } else {
            cell.next.prev = cell.prev;
        }
        // Clearing both links detaches the cell, so an iterator waiting on it stops there instead
        // of walking on.
        cell.next = null;
        cell.prev = null;
        size--;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Iterator iterator() {
        return new Iterator() {
            // Links are read as the iterator goes, so cells appended during a walk are still
            // reached.
            private ItemLink cell = first;

            public boolean hasNext() {
                return cell != null;
            }

            public Object next() {
                if (cell == null) {
                    throw new NoSuchElementException();
                }
                Object o = cell.item;
                cell = cell.next;
                return o;
            }
        };
    }

    /**
     * The cursors in this package take this array, so later changes to the list do not reach them.
     */
    Object[] toArray() {
        Object[] a = new Object[size];
        int i = 0;
        for (ItemLink c = first; c != null; c = c.next) {
            a[i++] = c.item;
        }
        return a;
    }
}
