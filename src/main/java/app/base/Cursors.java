/*
 * Two forward cursors step through a fixed Object array by a position that starts at 0. ok
 * compares the position with the array length, current casts the element at that position, and
 * next only advances, so a caller must check ok before each current.
 */
package app.base;

/**
 * Cursors over a snapshot of nodes or edges, so that the graph may change while one is read.
 */
final class Cursors {
    private Cursors() {
    }

    static class ItemArrayCursor implements ItemCursor {
        private final Object[] items;
        /**
         * Starts at 0, so a new cursor stands on the first element and a cursor over an empty
         * array is never ok.
         */
        private int i;

        ItemArrayCursor(Object[] items) {
            this.items = items;
        }

        public boolean ok() {
            return i < items.length;
        }

        public Item current() {
            // Once ok is false this index is past the end and the array access throws.
            return (Item) items[i];
        }

        public void next() {
            i++;
        }
    }

    static class EdgeArrayCursor implements EdgeCursor {
        private final Object[] edges;
        private int i;

        EdgeArrayCursor(Object[] edges) {
            this.edges = edges;
        }

        public boolean ok() {
            return i < edges.length;
        }

        public Edge current() {
            return (Edge) edges[i];
        }

        public void next() {
            i++;
        }
    }
}
