package app.sensor;

import kotlin.coroutines.Continuation;
import results.VoidResult;

/**
 * Asynchronous setup step run as a Kotlin suspend function.
 */
public interface Initializer {
   Object initialize(Continuation<? super VoidResult> continuation);
}
