package app.sensor;

import kotlin.coroutines.Continuation;

import runtime.Done;

/**
 * Suspending start and stop pair. Each call resumes its continuation with Done.
 */
public interface Starter {
    Object start(Continuation<? super Done> $completion);

    Object stop(Continuation<? super Done> $completion);
}
