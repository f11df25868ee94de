package app.layout;

/**
 * Something that holds a count for an owner.
 */
public interface Counted {
    int getCount();

    CounterOwner getOwner();
}
