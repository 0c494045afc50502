package app.sensor;

import kotlin.coroutines.Continuation;
import results.VoidResult;

/**
 * Single suspendable action completing with VoidResult.
 */
public interface SuspendTask2 {
   Object execute(Continuation<? super VoidResult> continuation);
}
