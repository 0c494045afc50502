/*
 * A single suspending action with no result, in the continuation-passing form that Java sees.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SuspendAction3 {
    Object execute(Continuation<? super Unit> continuation);
}
