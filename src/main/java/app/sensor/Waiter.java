package app.sensor;

/**
 * Clears the engine's stored data when the user logs out (SensorEngine2.logoutDataReset).
 */
public interface Waiter {
}
