/*
 * Logs a warning under the caller's tag when a kotlinx channel send result is a failure.
 * reportResult takes the same arguments in the opposite order and delegates to checkResult.
 */
package results;

import android.util.Log;
import kotlinx.coroutines.channels.ChannelResult;

/** The log of a failed channel send (trySend), under the caller's tag. */
public final class HashUtil {
    private HashUtil() {
    }

    public static void checkResult(String tag, Object sendResult) {
        if (sendResult instanceof ChannelResult.Failed) {
            // Only a closed channel carries a cause. Any other failed send logs with a null
            // throwable.
            Throwable cause = sendResult instanceof ChannelResult.Closed ? ((ChannelResult.Closed) sendResult).cause : null;
            Log.w(tag, "Failed to send to channel: " + sendResult, cause);
        }
    }

    public static void reportResult(Object sendResult, String tag) {
        checkResult(tag, sendResult);
    }
}
