/*
 * A single suspending action that takes a Continuation and yields only Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object execute(Continuation<? super Unit> continuation);
}
