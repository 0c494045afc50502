/*
 * Finishes a data-class toString chain by appending the last value and a closing char, then
 * returning the built string. Every other method delegates to appendAndClose.
 */
package text;

/** The StringBuilder chains of data-class toString: append the last value and the closing char. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * append(Object) turns null into the text "null". Example: a builder holding "Box(v=", with
     * value 5 and closing ')', returns "Box(v=5)".
     */
    public static String appendAndClose(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        return appendAndClose(builder, value, closing);
    }

    /**
     * The int is boxed on the way to appendAndClose but appends the same digits.
     */
    public static String finishWithInt(StringBuilder builder, int value, char closing) {
        return appendAndClose(builder, value, closing);
    }

    public static String finishWithBoolean(StringBuilder builder, boolean value, char closing) {
        return appendAndClose(builder, value, closing);
    }
}
