/*
 * Suspending event logging, with or without an explicit timestamp, each completing through its
 * continuation.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventSink2 {
    Object logTimed(String event, long timestamp, Continuation<? super kotlin.Unit> continuation);

    Object log(String event, Continuation<? super kotlin.Unit> continuation);
}
