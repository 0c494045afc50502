/*
 * A static, uninstantiable entry point that hands a value and message straight to Kotlin's runtime
 * check.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null check (kotlin.jvm.internal.Intrinsics). */
public final class Params {
    private Params() {
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }
}
