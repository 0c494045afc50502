package engine;

/**
 * The engine's store of recorded motion data (app.sensor.SensorEngine).
 */
public interface MotionStore {
}
