/*
 * Read-only view of a scan state: a kind, a primary node, a source edge, orientation boxes, child
 * and edge collections, bounds, and opaque payload, cache and owner references, plus a settable
 * mark flag.
 */
package app.layout.edge;

import app.base.Edge;
import app.base.Item;
import app.layout.Orientation;
import app.layout.PortConstraint;
import java.util.Collection;

public interface ScanState {
   byte stateIdle = 0;
   byte stateScan = 1;
   byte stateHold = 2;
   byte stateDone = 3;
   byte stateSkip = 4;
   byte stateWait = 5;
   byte stateBlock = 6;
   byte stateError = 7;

   byte getKind();

   Item getPrimaryNode();

   Edge getSourceEdge();

   Orientation getBox();

   Collection getChildren();

   Orientation getLabelBox();

   Collection getEdges();

   Object getPayload();

   Object getCache();

   Object getOwnerRef();

   boolean isLocked();

   boolean isVisible();

   Rect getBounds();

   /**
    * setMarked is the only mutator in this contract.
    */
   void setMarked(boolean marked);

   boolean isMarked();

   /** The port side of the edge's source end; null means any side. */
   PortConstraint getPortConstraint();
}
