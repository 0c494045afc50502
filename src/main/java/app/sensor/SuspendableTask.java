/*
 * Declares one suspending operation that completes with Unit when it finishes.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface SuspendableTask {
    Object execute(Continuation<? super Unit> continuation);
}
