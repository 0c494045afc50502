package common;

/** Data-class hashCode step: adds the int field to the hash, then multiplies by 31. */
public final class HashSupport {
    private HashSupport() {
    }

    public static int hashInt(int value, int hash) {
        return (hash + value) * 31;
    }
}
