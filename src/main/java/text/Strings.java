package text;

/** String concatenation of two values, as the compiler emits it for string templates. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
