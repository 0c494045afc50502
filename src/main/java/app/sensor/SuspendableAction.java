/*
 * A single suspending action that completes with Unit through its continuation.
 */
package app.sensor;

public interface SuspendableAction {
    Object execute(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
