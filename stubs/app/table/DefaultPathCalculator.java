package app.table;

/**
 * Stand-in for the edge router's default path calculator, which this library only stores in
 * routing profiles and hands back; no member of it is called here.
 */
public class DefaultPathCalculator implements PathCalculator {
}
