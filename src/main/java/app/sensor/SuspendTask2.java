package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Single suspendable action completing with Unit.
 */
public interface SuspendTask2 {
   Object execute(Continuation<? super Unit> continuation);
}
