package util;

import android.util.Log;
import dagger.internal.Preconditions;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ChannelResult;

/**
 * Library calls the callers make through one name: dagger's provision check, Kotlin's set and map
 * builders, the coroutine builders (kotlinx.coroutines.BuildersKt), the data-class hash step and
 * the log of a failed channel send.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T requireProvided(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkProvided(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T validate(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** withContext(context, block) of a suspend function whose continuation is given first. */
    public static <T> Object withContext(Continuation<? super T> continuation, CoroutineContext context,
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

    /** The filter engine's clock (microseconds) in epoch milliseconds, or 0 while it is not reliable. */
    public static long currentTimeMillis(app.sensor.TimeSource filterEngineTimeProvider) {
        return helpers.HashUtil.readTime(filterEngineTimeProvider);
    }

    /** Logs a channel send (trySend) that failed, under the caller's tag. */
    public static void log(String tag, Object sendResult) {
        if (sendResult instanceof ChannelResult.Failed) {
            Throwable cause = sendResult instanceof ChannelResult.Closed ? ((ChannelResult.Closed) sendResult).cause : null;
            Log.w(tag, "Failed to send to channel: " + sendResult, cause);
        }
    }

    public static void checkSendResult(Object sendResult, String tag) {
        log(tag, sendResult);
    }

    public static void checkValue(Object sendResult, String tag) {
        log(tag, sendResult);
    }

    /** Data-class hashCode step: folds the long into the hash, then multiplies by 31. */
    public static int hashWithMultiplier(long value, int hash) {
        return (Long.hashCode(value) + hash) * 31;
    }
}
