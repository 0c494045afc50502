/*
 * Exposes events as a StateFlow together with a suspending flush.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface EventSource {

    public kotlinx.coroutines.flow.StateFlow getEvents();

    Object flush(Continuation<? super Unit> continuation);
}
