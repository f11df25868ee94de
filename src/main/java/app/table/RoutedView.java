package app.table;

/**
 * A canvas whose edges are routed with an attached routing profile.
 */
public class RoutedView extends GraphCanvas {
    private RoutingProfile profile;

    public RoutedView(GraphModel graph) {
        super(graph);
    }

    static RoutingProfile getProfile(RoutedView view) {
        return view.profile;
    }

    static void setProfile(RoutedView view, RoutingProfile profile) {
        view.profile = profile;
    }

    /** Paints the view again after its profile changed. */
    void refresh() {
        this.repaint();
    }
}
