package app.base;

/**
 * The items of one layer row, in order.
 */
public class ItemList extends NodeList {
}
