package app.sensor;

import kotlin.coroutines.Continuation;

import runtime.UnitValue;

/**
 * Suspend entry point: the result is either COROUTINE_SUSPENDED or Unit.
 */
public interface SuspendableTask {
    Object execute(Continuation<? super UnitValue> continuation);
}
