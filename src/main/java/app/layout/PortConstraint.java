package app.layout;

/**
 * The side of its node where an edge end must lie, as a side value; 0 means any side.
 */
public class PortConstraint {
    private final int side;

    public PortConstraint(int side) {
        this.side = side;
    }

    public boolean isAny() {
        return side == 0;
    }

    public int getSide() {
        return side;
    }
}
