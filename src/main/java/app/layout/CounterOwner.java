package app.layout;

/**
 * The owner of a Counted.
 */
public interface CounterOwner {
}
