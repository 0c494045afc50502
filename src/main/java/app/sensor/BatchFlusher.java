package app.sensor;

import core.UnitValue;

import kotlin.coroutines.Continuation;

public interface BatchFlusher {
    /**
     * Kotlin suspend convention: returns UnitValue, or the suspension marker when it completes
     * later through the continuation.
     */
    Object flushQueue(Continuation<? super UnitValue> continuation);
}
