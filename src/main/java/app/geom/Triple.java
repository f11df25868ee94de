/*
 * An immutable holder of three final doubles, read by field. It has no getters or equality.
 */
package app.geom;

/**
 * Three doubles.
 */
public class Triple {
    public final double first;
    public final double second;
    public final double third;

    public Triple(double first, double second, double third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
