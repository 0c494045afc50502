/*
 * Supplies one String through a suspending call completed through the continuation.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface StringSupplier {
    Object suspendString(Continuation<? super String> continuation);
}
