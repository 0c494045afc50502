package app.sensor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface Delayer {

    /**
     * Suspends for the given delay, then resumes the continuation with Unit.
     */
    Object delay(long delay, Continuation<? super Unit> continuation);
}
