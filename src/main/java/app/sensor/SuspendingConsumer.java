package app.sensor;

import core.UnitValue;
import engine.EventSink;
import kotlin.coroutines.Continuation;

/**
 * Suspending handler for an EventSink that resumes with Unit when done.
 */
public interface SuspendingConsumer {
    Object consume(EventSink eventSink, Continuation<? super UnitValue> continuation);
}
