package hashing;

/** One step of a data-class hashCode for an int field: adds it to the hash and multiplies by 31. */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    public static int addIntHash(int value, int hash) {
        return (hash + value) * 31;
    }

    public static int combineIntHash(int value, int hash) {
        return (hash + value) * 31;
    }

    public static int combine(int value, int hash) {
        return (hash + value) * 31;
    }
}
