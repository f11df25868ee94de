/*
 * Fills the BufferedGraphIterator buffer from a plain source iterator of edges and items. Each
 * edge goes to expandConnection when emitBoth is set and to addConnection otherwise; items go to
 * expandItem or addItem the same way, and any other object is skipped.
 */
package app.table;

import java.util.Iterator;

import app.base.Edge;
import app.base.Item;

final class GraphItemIterator extends BufferedGraphIterator {
    private final boolean emitBoth;
    private final Iterator iterator;

    @Override
    void fillBuffer() {
        boolean flag = GraphPoint.branchFlag;
        // Pulls only until the buffer holds at least one entry or the source is exhausted, so the
        // source is consumed lazily.
        while (this.buffer.isEmpty() && this.iterator.hasNext()) {
            Object object = this.iterator.next();
            if (object instanceof Edge) {
                if (this.emitBoth) {
                    this.expandConnection((Edge)object);
                    if (!flag) continue;
                }
                this.addConnection((Edge)object);
                if (!flag) continue;
            }
            if (!(object instanceof Item)) continue;
            if (this.emitBoth) {
                this.expandItem((Item)object);
                if (!flag) continue;
            }
            this.addItem((Item)object);
            if (flag) break;
        }
    }

    GraphItemIterator(GraphModel parent, Iterator iterator, int capacity, boolean emitBoth) {
        super(parent, capacity);
        this.iterator = iterator;
        this.emitBoth = emitBoth;
    }
}
