package util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) and a data-class hash step. */
public final class Checks {
    private Checks() {
    }

    /** DependencyHolder's kind 5 (the module's static provider). */
    public static final app.sensor.ComponentProviderImpl provider = new app.sensor.ComponentProviderImpl(5);

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** One step of a data-class hashCode: folds in the double and multiplies by 31. */
    public static int hashDouble(double value, int hash) {
        return (Double.hashCode(value) + hash) * 31;
    }

    /** Project: the state factories' sensor filter, SensorChecker.filterSupported. */
    public static java.util.Set filterBy(java.util.Set configurations, app.sensor.SensorChecker sensorChecker) {
        return sensorChecker.filterSupported(configurations);
    }
}
