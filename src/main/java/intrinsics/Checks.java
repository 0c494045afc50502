/*
 * Forwards Kotlin's null and equality checks so that Java callers can use them.
 */
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in name for kotlin.jvm.internal.Intrinsics. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Throws when value is null, and names the parameter in the message.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        // Throws when value is null, and quotes the expression in the message.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal; otherwise the result is first.equals(second).
        return Intrinsics.areEqual(first, second);
    }
}
