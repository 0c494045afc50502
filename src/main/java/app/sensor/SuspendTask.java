package app.sensor;

import core.UnitValue;
import kotlin.coroutines.Continuation;

public interface SuspendTask {
    /**
     * Kotlin suspend form: returns the result or a suspension marker.
     */
    Object execute(Continuation<? super UnitValue> continuation);
}
