/*
 * Single suspending start operation, called with a continuation and completing with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RecordingStartAction {
    Object start(Continuation<? super Unit> continuation);
}
