package app.table;

/**
 * Stand-in for the edge router's default bend handler, which this library only stores in routing
 * profiles and hands back; no member of it is called here.
 */
public class DefaultBendHandler implements BendHandler {
}
