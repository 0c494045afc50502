package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Single suspending action; returns Unit or the suspension marker.
 */
public interface SuspendAction {
    Object runSuspend(Continuation<? super Unit> continuation);
}
