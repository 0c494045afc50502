/*
 * A no-argument suspending callback, invoked with its continuation, completing with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendCallback {
    Object invoke(Continuation<? super Unit> continuation);
}
