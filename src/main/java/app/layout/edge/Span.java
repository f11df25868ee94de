/*
 * Closed interval from a Bounds' min to a double end; contains is true at both ends, so start.min
 * 2 and end 5 accept both 2 and 5.
 */
package app.layout.edge;

class Span {
    private final Bounds start;

    private final double end;

    Span(Bounds start, double end) {
        this.start = start;
        this.end = end;
    }

    public Bounds getStart() {
        return this.start;
    }

    public double getEnd() {
        return this.end;
    }

    public boolean contains(double position) {
        return (this.start.min <= position && this.end >= position);
    }
}
