/*
 * Holds Kotlin's runtime checks, forwarded to Intrinsics, and two Telemetry calls that apply
 * Kotlin's default-argument mask. In the mask, bit 4 means the caller omitted the fields argument,
 * so an empty map replaces whatever map was passed.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics). */
public final class Checks {
    private Checks() {
    }

    /** Telemetry.logInfo called with Kotlin's default arguments (mask 4: empty fields, 8: no throwable). */
    public static void logMessage(app.sensor.Telemetry telemetry, String tag, String message, java.util.Map fields, int defaults) {
        // The throwable is null in every case. Example: defaults 12 has bit 4 set and sends an
        // empty map; defaults 0 sends fields unchanged.
        telemetry.logInfo(tag, message, (defaults & 4) != 0 ? java.util.Collections.emptyMap() : fields, null);
    }

    /** Telemetry.logError called with Kotlin's default arguments (mask 4: empty fields). */
    public static void logFailure(app.sensor.Telemetry telemetry, String tag, String message, java.util.Map fields, Throwable throwable, int defaults) {
        // Only bit 4 is read, and the throwable is passed through as given. Example: defaults 4
        // drops the fields, defaults 8 keeps them.
        telemetry.logError(tag, message, (defaults & 4) != 0 ? java.util.Collections.emptyMap() : fields, throwable);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Two nulls are equal; otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming the lateinit property, so this
     * call never returns normally.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
