package app.table;

/**
 * Key helper of the obfuscated classes: every spelling returns a plain long computed from its
 * arguments. It decodes nothing.
 */
public class TableProvider {
    private final long value;

    protected TableProvider(long value) {
        this.value = value;
    }

    public static TableProvider create(long a, long b, Object owner) {
        return new TableProvider(a ^ b);
    }

    public static TableProvider combine(long a, long b, Object owner) {
        return create(a, b, owner);
    }

    public static TableProvider get(long a, long b, Object owner) {
        return create(a, b, owner);
    }

    public static TableProvider of(long a, long b, Object owner) {
        return create(a, b, owner);
    }

    public long derive(long salt) {
        return value ^ salt;
    }

    public long step(long salt) {
        return derive(salt);
    }

    public long resolve(long salt) {
        return derive(salt);
    }
}
