/*
 * Single suspending stop operation, called with a continuation and completing with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RecordingStopAction {
    Object stop(Continuation<? super Unit> continuation);
}
