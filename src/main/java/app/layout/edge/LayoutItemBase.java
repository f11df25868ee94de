package app.layout.edge;

/**
 * A layout item: the data it stands for and the group it belongs to.
 */
class LayoutItemBase {
   final ItemData data;
   final ItemGroup group;

   LayoutItemBase(ItemData data, ItemGroup group) {
      this.data = data;
      this.group = group;
   }
}
