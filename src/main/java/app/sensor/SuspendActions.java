package app.sensor;

import core.UnitValue;
import kotlin.coroutines.Continuation;

/**
 * Each method is a Kotlin suspend call completing with UnitValue.
 */
public interface SuspendActions {
    Object onStart(Continuation<? super UnitValue> continuation);
    Object onStop(Continuation<? super UnitValue> continuation);
    Object onPause(Continuation<? super UnitValue> continuation);
    Object onResume(Continuation<? super UnitValue> continuation);
}
