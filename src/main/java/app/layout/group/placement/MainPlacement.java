package app.layout.group.placement;

/**
 * The placement of the top-level nodes, handed out by TopLevelPlacementProvider.
 */
public class MainPlacement {
}
