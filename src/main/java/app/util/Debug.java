package app.util;

/**
 * Debug output on the standard output.
 */
public final class Debug {
    private Debug() {
    }

    public static void print(String text) {
        System.out.print(text);
    }

    public static void println(Object o) {
        System.out.println(o);
    }
}
