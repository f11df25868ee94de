package app.layout.edge;

/**
 * Stand-in for the state that the hierarchic layouter's routing steps share while they route one
 * level; the stand-in steps do nothing and keep nothing in it.
 */
class RoutingState {
}
