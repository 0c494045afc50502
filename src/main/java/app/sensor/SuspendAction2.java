/*
 * Runs one action as a suspending call that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendAction2 {
    Object run(Continuation<? super Unit> continuation);
}
