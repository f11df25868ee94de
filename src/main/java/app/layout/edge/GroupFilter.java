package app.layout.edge;

import app.base.Item;
import app.layout.grouping.Grouping;
import app.util.DataProviderAdapter;

/**
 * Gives each node the group node that holds it, null for a top-level node, so that a
 * SubgraphFilter shows the content of one group at a time.
 */
class GroupFilter extends DataProviderAdapter {
   private final EdgeRouter owner;
   private final Grouping grouping;

   GroupFilter(EdgeRouter owner, Grouping grouping) {
      this.owner = owner;
      this.grouping = grouping;
   }

   public Object get(Object node) {
      Item parent = this.grouping.getParent((Item)node);
      return parent == this.grouping.getRoot() ? null : parent;
   }
}
