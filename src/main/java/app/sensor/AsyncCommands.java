package app.sensor;

import kotlin.coroutines.Continuation;
import results.VoidResult;

/**
 * Lifecycle commands, each a Kotlin suspend function completing with VoidResult.
 */
public interface AsyncCommands {
   Object pause(Continuation<? super VoidResult> continuation);

   Object resume(Continuation<? super VoidResult> continuation);

   Object start(Continuation<? super VoidResult> continuation);

   Object stop(Continuation<? super VoidResult> continuation);
}
