package engine;

/**
 * The engine's store of recorded notification data (app.sensor.SensorEngine).
 */
public interface NotificationStore {
}
