package support;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics). */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /* The log calls of the engine's loggers with Kotlin's default-argument mask: 4 defaults the
       fields (empty), 8 the error (none). The category is not part of the line. */
    public static void logDebug(app.sensor.LogCategory category, String tag, String message, java.util.Map fields, int mask) {
        app.sensor.LogBroadcaster.logDebug(tag, message, (mask & 4) != 0 || fields == null ? kotlin.collections.MapsKt.emptyMap() : fields, null);
    }

    public static void logInfo(app.sensor.LogCategory category, String tag, String message, java.util.Map fields, int mask) {
        app.sensor.LogBroadcaster.logInfo(tag, message, (mask & 4) != 0 || fields == null ? kotlin.collections.MapsKt.emptyMap() : fields, null);
    }

    public static void logWarning(app.sensor.LogCategory category, String tag, String message, java.util.Map fields, Throwable error, int mask) {
        app.sensor.LogBroadcaster.logWarning(tag, message, (mask & 4) != 0 || fields == null ? kotlin.collections.MapsKt.emptyMap() : fields, (mask & 8) != 0 ? null : error);
    }

    public static void logError(app.sensor.LogCategory category, String tag, String message, java.util.Map fields, Throwable error, int mask) {
        app.sensor.LogBroadcaster.logError(tag, message, (mask & 4) != 0 || fields == null ? kotlin.collections.MapsKt.emptyMap() : fields, (mask & 8) != 0 ? null : error);
    }
}
