/*
 * Immutable holder for two int values, read back through getFirst and getSecond.
 */
package app.layout.edge;

class IntPair {
    private final int second;

    private final int first;

    IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }
}
