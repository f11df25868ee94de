package app.layout;

/**
 * How far a node's labels reach beyond its box on each side.
 */
public class LabelMargins {
    public double top;
    public double left;
    public double right;
    public double bottom;
}
