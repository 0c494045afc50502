package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Single suspending trigger; returns Unit or the suspension marker.
 */
public interface SuspendTrigger {
    Object runTrigger(Continuation<? super Unit> continuation);
}
