/*
 * One Kotlin-style suspend action that takes a Continuation and returns Object.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SuspendTask3 {
    Object execute(Continuation<? super Unit> continuation);
}
