package engine;

/**
 * The engine's store of recorded gps data (app.sensor.SensorEngine).
 */
public interface GpsStore {
}
