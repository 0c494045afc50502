/*
 * Shared marker configuration, which dispatchConfigs routes to SensorDataRouter processors.
 */
package app.sensor;

public final class SensorStateConfig extends SensorSourceBase {
    public static final SensorStateConfig INSTANCE = new SensorStateConfig();
}
