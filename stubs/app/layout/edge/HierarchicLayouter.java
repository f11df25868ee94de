package app.layout.edge;

/**
 * Stand-in for the hierarchic layouter, the whole algorithm that the classes of this package are
 * parts of. It holds only what they call: the obfuscator's flags, which stay false.
 */
public class HierarchicLayouter {
   public static boolean FLAG;
   public static boolean DEBUG;
   public static boolean verbose;
}
