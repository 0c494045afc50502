package engine;

/**
 * The engine's store of recorded file data (app.sensor.SensorEngine).
 */
public interface FileStore {
}
