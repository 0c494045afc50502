/*
 * A single suspending refresh action that completes with Unit through its continuation.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface Refreshable2 {
   Object refresh(Continuation<? super kotlin.Unit> continuation);
}
