package app.util;

/**
 * Comparison of floats.
 */
public final class Comparisons {
    private Comparisons() {
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }
}
