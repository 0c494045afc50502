/*
 * A single suspending initialization step that completes with Unit through its continuation.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface Initializer {
   Object initialize(Continuation<? super Unit> continuation);
}
