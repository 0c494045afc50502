package app.sensor;

/**
 * Runs the engine's own driving-state detection while the engine is enabled and no external
 * detector is configured (SensorEngine2.drivingStateController).
 */
public interface DrivingStateTask {
    Object run(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
