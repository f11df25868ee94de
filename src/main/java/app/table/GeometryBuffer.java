package app.table;

import java.awt.geom.Path2D;

/**
 * A path that paint code resets and refills instead of allocating a new one.
 */
class GeometryBuffer extends Path2D.Double {
}
