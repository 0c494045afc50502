/*
 * Charging flag as a nullable Boolean, plus an integer status value.
 */
package app.sensor;

public interface BatteryState {
    Boolean isCharging();
    int getStatus();
}
