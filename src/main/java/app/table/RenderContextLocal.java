package app.table;

/**
 * Gives each thread its own RenderContext.
 */
class RenderContextLocal extends ThreadLocal {
    protected Object initialValue() {
        return new RenderContext();
    }
}
