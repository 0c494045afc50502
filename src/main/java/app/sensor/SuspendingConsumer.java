/*
 * Suspending callback that consumes one EventSink and completes with Unit.
 */
package app.sensor;

import sink.EventSink;
import kotlin.coroutines.Continuation;

public interface SuspendingConsumer {
    Object consume(EventSink eventSink, Continuation<? super kotlin.Unit> continuation);
}
