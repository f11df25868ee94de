package b.b;

import java.util.ArrayList;

/**
 * A list of edges.
 */
public class I extends ArrayList {
}
