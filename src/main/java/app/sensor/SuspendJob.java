/*
 * A suspending job started through runJob and completing with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendJob {
    Object runJob(Continuation<? super Unit> continuation);
}
