package hashing;

/** One step of a data-class hashCode for an int field: adds it to the hash and multiplies by 31. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int addInt(int value, int hash) {
        return (hash + value) * 31;
    }
}
