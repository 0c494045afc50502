/*
 * Contract for one suspending refresh that completes with Unit.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SuspendableRefresher {

    public Object refresh(Continuation<? super Unit> continuation);
}
