package util;

/** Stand-in for the StringBuilder append chains the compiler emits. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String appendWithSuffix(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
