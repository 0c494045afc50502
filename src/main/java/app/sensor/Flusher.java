package app.sensor;

import kotlin.coroutines.Continuation;

import runtime.Done;

public interface Flusher {

    /**
     * Suspending flush that resumes the continuation with Done.
     */
    Object flush(Continuation<? super Done> $completion);
}
