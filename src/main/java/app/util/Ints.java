package app.util;

/**
 * The int comparison under the name its callers use; Ordering does the work.
 */
public final class Ints {
    private Ints() {
    }

    public static int compare(int a, int b) {
        return Ordering.compare(a, b);
    }
}
