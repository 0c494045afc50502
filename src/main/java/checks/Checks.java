/*
 * Static helpers that forward to the Kotlin runtime's null checks, equality and closeFinally, to
 * Hilt's fragment view-model factory, and to SensorChecker.filterSupported. It also holds three
 * module providers built from constructor references. Several names share one body, so any of them
 * gives identical behaviour.
 */
package checks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in name for kotlin.jvm.internal.Intrinsics (the parameter and value checks) and for Hilt's
 * DefaultViewModelFactories (wrapDefaultViewModelFactory).
 */
public final class Checks {
    /**
     * Private, so the class only serves its static members.
     */
    private Checks() {
    }

    /** The module's provider of a new PollingFlowSource (ComponentProvider3's eighth slot). */
    public static final provider.ComponentProvider<app.sensor.PollingFlowSource> defaultEighthProvider = app.sensor.PollingFlowSource::new;

    /** The module's provider of a new PollingFlowProvider (ComponentProvider3's ninth slot). */
    public static final provider.ComponentProvider<app.sensor.PollingFlowProvider> defaultNinthProvider = app.sensor.PollingFlowProvider::new;

    /** The module's provider of the number encoder (ServiceProviderFactory type 12): a new SecondsTimeConverter. */
    public static final provider.ComponentProvider<app.sensor.SecondsTimeConverter> numberEncoderProvider = app.sensor.SecondsTimeConverter::new;

    /**
     * Throws when value is null, with a message naming the parameter, so a Kotlin non-null
     * parameter receiving null from Java fails at entry.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Same check as checkNotNullParameter, as are the four methods that follow.
     */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNonNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Throws when a value returned from a platform call is null, naming the expression that
     * produced it; checkValue and the three methods after it do the same.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws a NullPointerException for null; the next overload carries message in it.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * Null-tolerant equality: two nulls are equal, otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Closes a non-null closeable; if cause is non-null, a failure from close is added to it as
     * suppressed instead of replacing it.
     */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** Data-class hashCode steps: fold the double into the hash, then multiply by 31. */
    public static int addDoubleHash(double value, int hash) {
        // The double's hash is added before the multiply: 1.0 hashes to 1072693248, so with hash 0
        // the product overflows int and wraps to -1106247680.
        return (Double.hashCode(value) + hash) * 31;
    }

    /**
     * Same formula as addDoubleHash, so both give equal results for equal inputs.
     */
    public static int mixHash(double value, int hash) {
        return (Double.hashCode(value) + hash) * 31;
    }

    /**
     * Returns Hilt's factory for the fragment, wrapping delegateFactory.
     */
    public static ViewModelProvider.Factory wrapDefaultViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    /** Project: the state factories' sensor filter, SensorChecker.filterSupported. */
    public static java.util.Set filterSupported(java.util.Set configurations, app.sensor.SensorChecker sensorChecker) {
        return sensorChecker.filterSupported(configurations);
    }

    /** Project: the state factories' sensor filter, SensorChecker.filterSupported. */
    public static java.util.Set validateSensors(java.util.Set configurations, app.sensor.SensorChecker sensorChecker) {
        // Same call as filterSupported, as is plus below, so all three return what the checker
        // keeps of configurations.
        return sensorChecker.filterSupported(configurations);
    }

    /** Project: the state factories' sensor filter, SensorChecker.filterSupported. */
    public static java.util.Set plus(java.util.Set configurations, app.sensor.SensorChecker sensorChecker) {
        return sensorChecker.filterSupported(configurations);
    }
}
