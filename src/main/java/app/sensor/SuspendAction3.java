package app.sensor;

import core.UnitValue;

import kotlin.coroutines.Continuation;

public interface SuspendAction3 {
    /**
     * Suspending action with no result. It returns Unit or the suspended marker.
     */
    Object execute(Continuation<? super UnitValue> continuation);
}
