package engine;

/**
 * The engine's store of recorded interval data (app.sensor.SensorEngine).
 */
public interface IntervalStore {
}
