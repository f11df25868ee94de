package app.layout;

/**
 * A direction as a value 0 to 3, in quarter turns clockwise with y pointing down: 0 right, 1 down,
 * 2 left, 3 up.
 */
public class Orientation {
    private final int value;

    public Orientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
