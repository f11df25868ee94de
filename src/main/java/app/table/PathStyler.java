package app.table;

/**
 * The path styler component of a routing profile. It hooks onto a view when the profile is
 * attached to it.
 */
public interface PathStyler {
    void attach(RoutedView view);
}
