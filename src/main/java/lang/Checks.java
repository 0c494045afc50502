/*
 * Forwards two Kotlin intrinsics to Java callers.
 */
package lang;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics). */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        // Throws with message when value is null.
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        // True when both are null or first.equals(second).
        return Intrinsics.areEqual(first, second);
    }
}
