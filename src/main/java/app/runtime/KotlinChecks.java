/*
 * Static forwarders to the Kotlin runtime that pass their arguments on unchanged, so Java callers
 * get Kotlin's own checks and comparisons.
 */
package app.runtime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/**
 * Stand-in name for kotlin.jvm.internal.Intrinsics (null and equality checks) and Kotlin's
 * Char.equals(other, ignoreCase).
 */
public final class KotlinChecks {
    private KotlinChecks() {
    }

    /**
     * Throws when value is null, naming the parameter in the message.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-aware: two nulls are equal, a single null is not, and otherwise first.equals(second)
     * decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * With ignoreCase true, 'a' and 'A' compare equal.
     */
    public static boolean charEquals(char first, char second, boolean ignoreCase) {
        return CharsKt.equals(first, second, ignoreCase);
    }
}
