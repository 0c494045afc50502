package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending start, stop and flush; each returns Unit or the suspension marker.
 */
public interface SuspendLifecycle {
    Object start(Continuation<? super kotlin.Unit> continuation);

    Object stop(Continuation<? super kotlin.Unit> continuation);

    Object flush(Continuation<? super kotlin.Unit> continuation);
}
