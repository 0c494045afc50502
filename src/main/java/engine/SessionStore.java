package engine;

/**
 * The engine's store of recorded session data (app.sensor.SensorEngine).
 */
public interface SessionStore {
}
