/*
 * Finishes a data-class toString chain. Each method appends the last field value and a closing
 * text to the builder, then returns the whole built string.
 */
package strings;

/** The StringBuilder chains of data-class toString: append the last value and the closing text. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Example: a builder holding "Point(x=1, y=", with value 2 and closing ')', returns
     * "Point(x=1, y=2)".
     */
    public static String appendIntAndClose(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /**
     * The closing text here is a String rather than a char, so it may be longer than one
     * character.
     */
    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
