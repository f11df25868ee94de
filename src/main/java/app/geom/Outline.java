package app.geom;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * An outline: a value y over each piece of an x range, as a node's top or bottom side with what
 * sticks out of it. Pieces are sorted by x and do not overlap; there may be gaps between them.
 */
public class Outline {
    /** Each piece is {start x, end x, value}. */
    private ArrayList pieces = new ArrayList();

    public Outline(double x1, double x2, double value) {
        pieces.add(new double[] {x1, x2, value});
    }

    private Outline() {
    }

    /** A copy, mirrored at x = 0 if flipX and at y = 0 if flipY. */
    public Outline copy(boolean flipX, boolean flipY) {
        Outline s = new Outline();
        for (int i = 0; i < pieces.size(); i++) {
            double[] p = piece(i);
            double[] q = flipX ? new double[] {-p[1], -p[0], p[2]} : new double[] {p[0], p[1], p[2]};
            q[2] = flipY ? -q[2] : q[2];
            s.pieces.add(flipX ? 0 : i, q);
        }
        return s;
    }

    /** Moves the outline by dx along x. */
    public void moveX(double dx) {
        for (int i = 0; i < pieces.size(); i++) {
            piece(i)[0] += dx;
            piece(i)[1] += dx;
        }
    }

    /** Moves the outline by dy along y. */
    public void moveY(double dy) {
        for (int i = 0; i < pieces.size(); i++) {
            piece(i)[2] += dy;
        }
    }

    /** The start of the x range. */
    public double getX() {
        return piece(0)[0];
    }

    /** The end of the x range. */
    public double getEnd() {
        return piece(pieces.size() - 1)[1];
    }

    /** The least value. */
    public double getMin() {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < pieces.size(); i++) {
            min = Math.min(min, piece(i)[2]);
        }
        return min;
    }

    /** The greatest value. */
    public double getMax() {
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < pieces.size(); i++) {
            max = Math.max(max, piece(i)[2]);
        }
        return max;
    }

    /** Raises the outline to at least value from x1 to x2, extending its range where needed. */
    public void raiseTo(double x1, double x2, double value) {
        combine(x1, x2, value, true);
    }

    /** Lowers the outline to at most value from x1 to x2, extending its range where needed. */
    public void lowerTo(double x1, double x2, double value) {
        combine(x1, x2, value, false);
    }

    /**
     * The least value of other less this one where both have a piece; Double.MAX_VALUE when their
     * ranges share no stretch. Pieces that only touch count when one of them is a single point.
     */
    public double distanceTo(Outline other) {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < pieces.size(); i++) {
            double[] p = piece(i);
            for (int j = 0; j < other.pieces.size(); j++) {
                double[] q = other.piece(j);
                double from = Math.max(p[0], q[0]);
                double to = Math.min(p[1], q[1]);
                if (from < to || from == to && (p[0] == p[1] || q[0] == q[1])) {
                    min = Math.min(min, q[2] - p[2]);
                }
            }
        }
        return min;
    }

    private double[] piece(int i) {
        return (double[]) pieces.get(i);
    }

    private void combine(double x1, double x2, double value, boolean raise) {
        TreeSet xs = new TreeSet();
        xs.add(Double.valueOf(x1));
        xs.add(Double.valueOf(x2));
        for (int i = 0; i < pieces.size(); i++) {
            xs.add(Double.valueOf(piece(i)[0]));
            xs.add(Double.valueOf(piece(i)[1]));
        }
        ArrayList result = new ArrayList();
        Object[] bounds = xs.toArray();
        // a single bound means every piece is the point x1 = x2
        for (int k = bounds.length == 1 ? 0 : 1; k < bounds.length; k++) {
            double a = ((Double) bounds[Math.max(0, k - 1)]).doubleValue();
            double b = ((Double) bounds[k]).doubleValue();
            double mid = (a + b) / 2;
            double[] old = pieceAt(mid);
            boolean inside = x1 <= mid && mid <= x2;
            if (old != null || inside) {
                double v = old == null ? value : !inside ? old[2] : raise ? Math.max(old[2], value) : Math.min(old[2], value);
                result.add(new double[] {a, b, v});
            }
        }
        pieces = result;
    }

    private double[] pieceAt(double x) {
        for (int i = 0; i < pieces.size(); i++) {
            if (piece(i)[0] <= x && x <= piece(i)[1]) {
                return piece(i);
            }
        }
        return null;
    }
}
