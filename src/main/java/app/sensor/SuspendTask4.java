/*
 * One suspending task with no result, taking its Continuation explicitly.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SuspendTask4 {
    Object execute(Continuation<? super kotlin.Unit> continuation);
}
