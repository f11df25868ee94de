package label.layout.keys;

/**
 * Keys of the item data that the translator carries over, and that describe a grouping:
 * the group flag, the item's id and the id of the item it refers to (its parent).
 */
public interface GraphKeys {
	Object FLAG_KEY = "label.layout.keys.GraphKeys.FLAG_KEY";

	Object ID_KEY = "label.layout.keys.GraphKeys.ID_KEY";

	Object REFERENCE_ID_KEY = "label.layout.keys.GraphKeys.REFERENCE_ID_KEY";
}
