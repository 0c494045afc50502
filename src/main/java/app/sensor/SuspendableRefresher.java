package app.sensor;

import common.Unit;

import kotlin.coroutines.Continuation;

/**
 * refresh suspends and completes with Unit.
 */
public interface SuspendableRefresher {

    public Object refresh(Continuation<? super Unit> continuation);
}
