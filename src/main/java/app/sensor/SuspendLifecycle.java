package app.sensor;

import common.Done;
import kotlin.coroutines.Continuation;

/**
 * Suspending start, stop and flush; each returns Done or the suspension marker.
 */
public interface SuspendLifecycle {
    Object start(Continuation<? super Done> continuation);

    Object stop(Continuation<? super Done> continuation);

    Object flush(Continuation<? super Done> continuation);
}
