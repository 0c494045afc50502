package helpers;

import android.util.Log;
import app.sensor.TimeSource;
import com.google.android.gms.common.internal.Preconditions;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ChannelResult;

/**
 * Library calls the callers make through one name: Kotlin's set builders, the coroutine builders
 * (kotlinx.coroutines.BuildersKt), Play Services' Preconditions, dagger's provision check, the
 * data-class hash steps and the log of a failed channel send.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** The module's provider of a new UuidGenerator (ServiceProviderFactory type 28). */
    public static final provider.ComponentProvider<app.sensor.UuidGenerator> uuidGeneratorProvider = app.sensor.UuidGenerator::new;

    public static <T> Set<T> setOf(T element) {
        return SetsKt.setOf(element);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    /** withContext(context, block) of a suspend function whose continuation is given first. */
    public static <T> Object withContext(Continuation<? super T> continuation, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /**
     * withContext on the dispatcher that the engine's dispatching wrappers use (the gyroscope
     * flow's); the owner is the wrapper that asks.
     */
    public static <T> Object runInScope(Object owner, app.sensor.FlowProvider dispatchers,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(dispatchers.getGyroscopeFlow(), block, continuation);
    }

    public static <T> Object runWithContext(Continuation<? super T> continuation, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** scope.launch with Kotlin's default-argument mask: bit 1 defaults the context, bit 2 the start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block, int defaults) {
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    public static <T> T runBlocking(CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    public static void requireState(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }

    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static <T> T requireProvided(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Logs a channel send (trySend) that failed, under the caller's tag. */
    public static void log(String tag, Object sendResult) {
        if (sendResult instanceof ChannelResult.Failed) {
            Throwable cause = sendResult instanceof ChannelResult.Closed ? ((ChannelResult.Closed) sendResult).cause : null;
            Log.w(tag, "Failed to send to channel: " + sendResult, cause);
        }
    }

    public static void logIfFailed(String tag, Object sendResult) {
        log(tag, sendResult);
    }

    public static long currentTime(TimeSource filterEngineTimeProvider) {
        return readTime(filterEngineTimeProvider);
    }

    public static long timeSourceEpoch(TimeSource filterEngineTimeProvider) {
        return readTime(filterEngineTimeProvider);
    }

    public static long filterEngineTime(TimeSource filterEngineTimeProvider) {
        return readTime(filterEngineTimeProvider);
    }

    /** Data-class hashCode steps: fold the field into the hash, then multiply by 31. */
    public static int combineHash(long value, int hash) {
        return (Long.hashCode(value) + hash) * 31;
    }

    public static int combineFloatHash(int hash, float value) {
        return (Float.hashCode(value) + hash) * 31;
    }

    public static int mixHash(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }

    public static int hashString(int hash, Object value) {
        return mixHash(hash, value);
    }

    public static int hashWith(int hash, Object value) {
        return mixHash(hash, value);
    }

    public static int addStringHash(int hash, Object value) {
        return mixHash(hash, value);
    }

    /** Retry delays: initialMillis for the first retry, then multiplied by factor each time, at most maxMillis. */
    public static com.dratetec.mobilesdk.sensorengine.internal.BackoffDelay constantThenExponentialBackoff(long initialMillis, double factor, long maxMillis) {
        return new com.dratetec.mobilesdk.sensorengine.internal.BackoffDelay(initialMillis, factor, maxMillis);
    }

    /** The filter engine's clock (microseconds) in epoch milliseconds, or 0 while it is not reliable. */
    public static long readTime(app.sensor.TimeSource filterEngineTime) {
        return filterEngineTime.isTimeReliable() ? filterEngineTime.currentTime() / 1000L : 0L;
    }
}
