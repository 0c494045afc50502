package app.sensor;

/**
 * Clears the engine's stored data when the user logs out (SensorEngine2.logoutDataReset).
 */
public interface Waiter {
    /** Suspends until the reset has completed (FlushSuspendLambda). */
    Object await(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
