/*
 * Declares four suspending lifecycle commands, start, stop, pause and resume, each completing with
 * Unit through its continuation.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface AsyncCommands {
   Object pause(Continuation<? super Unit> continuation);

   Object resume(Continuation<? super Unit> continuation);

   Object start(Continuation<? super Unit> continuation);

   Object stop(Continuation<? super Unit> continuation);
}
