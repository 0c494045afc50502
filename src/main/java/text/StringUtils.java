/*
 * Finishes data-class toString chains. appendAndClose appends the last value and a closing char
 * and returns the built string. The other five methods delegate to it under different names and
 * parameter types.
 */
package text;

/** The StringBuilder chains of data-class toString: append the last value and the closing char. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * append(Object) turns null into the text "null", and the builder keeps the appended text
     * afterwards. Example: a builder holding "Tag(name=", with value a and closing ')', returns
     * "Tag(name=a)".
     */
    public static String appendAndClose(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    public static String appendClose(StringBuilder builder, Object value, char closing) {
        return appendAndClose(builder, value, closing);
    }

    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        return appendAndClose(builder, value, closing);
    }

    /**
     * The int and boolean variants box their value, which appends the same text the primitive
     * would.
     */
    public static String appendIntClosing(StringBuilder builder, int value, char closing) {
        return appendAndClose(builder, value, closing);
    }

    public static String appendBooleanClosing(StringBuilder builder, boolean value, char closing) {
        return appendAndClose(builder, value, closing);
    }

    public static String appendAndFinish(StringBuilder builder, Object value, char closing) {
        return appendAndClose(builder, value, closing);
    }
}
