package app.sensor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface Flusher {

    /**
     * Suspending flush that resumes the continuation with Unit.
     */
    Object flush(Continuation<? super Unit> $completion);
}
