package app.layout.group;

import java.util.Comparator;

/**
 * Orders node metrics by ascending x, then by ascending y.
 */
class NodeXYComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        NodeMetrics a = (NodeMetrics)o1;
        NodeMetrics b = (NodeMetrics)o2;
        int byX = Double.compare(a.x(), b.x());
        return byX != 0 ? byX : Double.compare(a.y(), b.y());
    }
}
