package engine;

/**
 * The engine's store of recorded metadata data (app.sensor.SensorEngine).
 */
public interface MetadataStore {
}
