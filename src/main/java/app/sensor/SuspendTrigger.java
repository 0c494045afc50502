package app.sensor;

import common.Done;
import kotlin.coroutines.Continuation;

/**
 * Single suspending trigger; returns Done or the suspension marker.
 */
public interface SuspendTrigger {
    Object runTrigger(Continuation<? super Done> continuation);
}
