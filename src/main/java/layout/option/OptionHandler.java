package layout.option;

import java.util.HashMap;

/**
 * A named set of int and boolean options. An int option keeps a range and every value given to
 * it is clamped into that range.
 */
public class OptionHandler {
    private final String name;

    private final HashMap values = new HashMap();

    private final HashMap ranges = new HashMap();

    public OptionHandler(String name) {
        this.name = name;
    }

    /** Adds an int option whose value always lies between min and max. */
    public void addInt(String key, int value, int min, int max) {
        ranges.put(key, new int[] {min, max});
        set(key, Integer.valueOf(value));
    }

    public void addBool(String key, boolean value) {
        set(key, Boolean.valueOf(value));
    }

    /** Changes an option; an int option clamps the new value into its range. */
    public void set(String key, Object value) {
        int[] range = (int[]) ranges.get(key);
        if (range != null) {
            value = Integer.valueOf(Math.max(range[0], Math.min(range[1], ((Number) value).intValue())));
        }
        values.put(key, value);
    }

    public int getInt(String key) {
        return ((Integer) values.get(key)).intValue();
    }

    public boolean getBool(String key) {
        return ((Boolean) values.get(key)).booleanValue();
    }
}
