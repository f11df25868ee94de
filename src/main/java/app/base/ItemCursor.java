package app.base;

/**
 * A forward cursor over nodes. Callers spell its check ok, valid, isValid or hasNext, and its
 * step next or advance.
 */
public interface ItemCursor {
    boolean ok();

    Item current();

    void next();

    default boolean valid() {
        return ok();
    }

    default boolean isValid() {
        return ok();
    }

    default boolean hasNext() {
        return ok();
    }

    default void advance() {
        next();
    }
}
