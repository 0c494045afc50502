package app.sensor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Suspending start and stop pair. Each call resumes its continuation with Unit.
 */
public interface Starter {
    Object start(Continuation<? super Unit> $completion);

    Object stop(Continuation<? super Unit> $completion);
}
