/*
 * Start, stop, pause and resume hooks in Kotlin suspend-function form: each takes a Continuation
 * and may return a suspension marker instead of Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendActions {
    Object onStart(Continuation<? super Unit> continuation);
    Object onStop(Continuation<? super Unit> continuation);
    Object onPause(Continuation<? super Unit> continuation);
    Object onResume(Continuation<? super Unit> continuation);
}
