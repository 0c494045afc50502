package app.sensor;

import common.Done;
import kotlin.coroutines.Continuation;

/**
 * Single suspending action; returns Done or the suspension marker.
 */
public interface SuspendAction {
    Object runSuspend(Continuation<? super Done> continuation);
}
