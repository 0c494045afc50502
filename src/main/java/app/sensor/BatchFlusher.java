package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BatchFlusher {
    /**
     * Kotlin suspend convention: returns Unit, or the suspension marker when it completes
     * later through the continuation.
     */
    Object flushQueue(Continuation<? super Unit> continuation);
}
