/*
 * Wraps a fixed string so that toString returns exactly that string.
 */
package app.table;

final class NamedLabel {
    private final String text;

    NamedLabel(String text) {
        this.text = text;
    }

    public String toString() {
        return this.text;
    }
}
