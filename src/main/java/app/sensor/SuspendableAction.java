package app.sensor;

/**
 * Suspend-style: execute may return COROUTINE_SUSPENDED and finish later through the continuation.
 */
public interface SuspendableAction {
    Object execute(kotlin.coroutines.c_2<? super app.core.UnitResult> continuation);
}
