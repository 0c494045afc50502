package engine;

/**
 * The engine's store of recorded event data (app.sensor.SensorEngine).
 */
public interface EventStore {
}
