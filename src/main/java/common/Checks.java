package common;

import android.content.pm.ServiceInfo;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) and a service-type test. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Whether the manifest declares the given foregroundServiceType bit for the service. */
    public static boolean hasForegroundServiceType(ServiceInfo serviceInfo, int type) {
        return (serviceInfo.getForegroundServiceType() & type) != 0;
    }

    /** Project: the state factories' sensor filter, SensorChecker.filterSupported. */
    public static java.util.Set filterBySensors(java.util.Set configurations, app.sensor.SensorChecker sensorChecker) {
        return sensorChecker.filterSupported(configurations);
    }

    /** Project: the state factories' sensor filter, SensorChecker.filterSupported. */
    public static java.util.Set retainSupported(java.util.Set configurations, app.sensor.SensorChecker sensorChecker) {
        return sensorChecker.filterSupported(configurations);
    }

    /** Project: the state factories' sensor filter, SensorChecker.filterSupported. */
    public static java.util.Set filterAvailable(java.util.Set configurations, app.sensor.SensorChecker sensorChecker) {
        return sensorChecker.filterSupported(configurations);
    }
}
