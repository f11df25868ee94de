/*
 * Converts node, edge, port, label, bend and layer objects, one method per kind.
 */
package app.layout.edge;

public interface NodeConverter {
   Object convertNode(Object item);

   Object convertEdge(Object item);

   Object convertPort(Object item);

   Object convertLabel(Object item);

   Object convertBend(Object item);

   Object convertLayer(Object item);
}
