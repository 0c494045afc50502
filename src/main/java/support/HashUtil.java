package support;

import android.util.Log;
import com.google.android.gms.common.internal.Preconditions;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ChannelResult;

/**
 * Library calls the callers make through one name: Kotlin's setOf, withContext
 * (kotlinx.coroutines.BuildersKt), Play Services' Preconditions, the data-class hash steps and the
 * log of a failed channel send.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    /** withContext(context, block) of a suspend function whose continuation is given first. */
    public static <T> Object runWithContext(Continuation<? super T> continuation, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static void requireCondition(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    /** Logs a channel send (trySend) that failed, under the caller's tag. */
    public static void logSendResult(String tag, Object sendResult) {
        if (sendResult instanceof ChannelResult.Failed) {
            Throwable cause = sendResult instanceof ChannelResult.Closed ? ((ChannelResult.Closed) sendResult).cause : null;
            Log.w(tag, "Failed to send to channel: " + sendResult, cause);
        }
    }

    /** Data-class hashCode steps: fold the field into the hash, then multiply by 31. */
    public static int hashWithFloat(int hash, float value) {
        return (hash + Float.hashCode(value)) * 31;
    }

    public static int hashWithString(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }
}
