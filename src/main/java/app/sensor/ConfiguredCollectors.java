package app.sensor;

/**
 * Adjusts a state's collector configurations to the current recording configuration (the state
 * factories' withConfig / filterForConfig steps, called under several helper names).
 */
public final class ConfiguredCollectors {
    private ConfiguredCollectors() {
    }

    /**
     * A state's collector set with what the recording configuration adds: Java-side filter
     * engine sensor collection adds the accelerometer, gyroscope and gravity collectors at 100 Hz.
     */
    public static java.util.Set withConfig(java.util.Set configurations, RecordingConfiguration config) {
        java.util.Set result = new java.util.LinkedHashSet(configurations);
        if (config.javaSideFeSensorCollection) {
            result.add(new AccelerometerConfiguration(100.0d));
            result.add(new GyroscopeConfiguration(100.0d));
            result.add(new GravityConfiguration());
        }
        return result;
    }

    /**
     * A state's collector set without what the recording configuration takes over: with the
     * sensor-flow library the motion sensors are collected there, not by the Java collectors,
     * unless the configuration collects them on the Java side (which hands them to the filter
     * engine and, through SensorDataRouter, to the sensor-flow library).
     */
    public static java.util.Set filterForConfig(java.util.Set configurations, RecordingConfiguration config) {
        java.util.Set result = new java.util.LinkedHashSet();
        for (Object configuration : configurations) {
            boolean motionSensor = configuration instanceof AccelerometerConfiguration || configuration instanceof GyroscopeConfiguration
                    || configuration instanceof GravityConfiguration || configuration instanceof MagnetometerConfig
                    || configuration instanceof GameRotationConfig || configuration instanceof QuaternionRateConfiguration
                    || configuration instanceof UserAccelerationConfig;
            if (!(config.useSensorFlow && !config.javaSideFeSensorCollection && motionSensor)) {
                result.add(configuration);
            }
        }
        return result;
    }

}
