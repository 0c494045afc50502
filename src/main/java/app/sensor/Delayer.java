package app.sensor;

import kotlin.coroutines.Continuation;

import runtime.Done;

public interface Delayer {

    /**
     * Suspends for the given delay, then resumes the continuation with Done.
     */
    Object delay(long delay, Continuation<? super Done> continuation);
}
