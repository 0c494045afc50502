package engine;

/**
 * The engine's store of recorded status data (app.sensor.SensorEngine).
 */
public interface StatusStore {
}
