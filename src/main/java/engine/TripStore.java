package engine;

/**
 * The engine's store of recorded trip data (app.sensor.SensorEngine).
 */
public interface TripStore {
}
