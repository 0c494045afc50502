/*
 * Suspend contract: awaitReady completes with Unit, while execute and executeOrNull take a
 * Function2Like block and complete with a generic result.
 */
package app.sensor;

import functions.Function2Like;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface SuspendRunner {
    Object awaitReady(Continuation<? super Unit> continuation);

    <R> Object execute(Function2Like block, Continuation<? super R> continuation);

    <R> Object executeOrNull(Function2Like block, Continuation<? super R> continuation);
}
