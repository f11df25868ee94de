package app.table;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Item;

/**
 * Hands out the objects of a buffer in order. A subclass fills the buffer whenever it is empty.
 */
abstract class BufferedGraphIterator implements Iterator {
    /** The graph being iterated. */
    final GraphModel parent;
    final ArrayDeque buffer;

    BufferedGraphIterator(GraphModel parent, int capacity) {
        this.parent = parent;
        this.buffer = new ArrayDeque(capacity);
    }

    abstract void fillBuffer();

    public boolean hasNext() {
        if (this.buffer.isEmpty()) {
            this.fillBuffer();
        }
        return !this.buffer.isEmpty();
    }

    public Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        return this.buffer.removeFirst();
    }

    void addItem(Item item) {
        this.buffer.add(item);
    }

    void addConnection(Edge connection) {
        this.buffer.add(connection);
    }

    /** Buffers the item, then its out-edges and its in-edges. */
    void expandItem(Item item) {
        this.addItem(item);
        for (EdgeCursor c = item.outEdges(); c.ok(); c.next()) {
            this.addConnection(c.current());
        }
        for (EdgeCursor c = item.inEdges(); c.ok(); c.next()) {
            this.addConnection(c.current());
        }
    }

    /** Buffers the connection, then both its ends. */
    void expandConnection(Edge connection) {
        this.addConnection(connection);
        this.addItem(connection.source());
        this.addItem(connection.target());
    }
}
