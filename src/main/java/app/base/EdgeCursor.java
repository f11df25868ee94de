package app.base;

/**
 * A forward cursor over edges. Callers spell its check ok, valid or isValid, and its element
 * current or edge.
 */
public interface EdgeCursor {
    boolean ok();

    Edge current();

    void next();

    default boolean valid() {
        return ok();
    }

    default boolean isValid() {
        return ok();
    }

    default Edge edge() {
        return current();
    }
}
