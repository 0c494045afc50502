package app.sensor;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells which hardware sensors the device has, and drops from a state's collector
 * configurations those whose sensor is missing.
 */
public interface SensorChecker {
    boolean hasSignificantMotion();

    boolean hasMagnetometer();

    boolean hasRotationVector();

    boolean hasGameRotationVector();

    boolean hasGyroscope();

    boolean hasAccelerometer();

    boolean hasLinearAcceleration();

    /**
     * Whether the device has the sensors that enhanced trip recording needs (SensorStateSource):
     * the accelerometer and the gyroscope.
     */
    default boolean check() {
        return hasAccelerometer() && hasGyroscope();
    }

    /**
     * Keeps the configurations whose sensor the device has, in their order; configurations of
     * collectors that need no hardware sensor are always kept.
     */
    default Set filterSupported(Set configurations) {
        Set supported = new LinkedHashSet();
        for (Object configuration : configurations) {
            if (isSupported(configuration)) {
                supported.add(configuration);
            }
        }
        return supported;
    }

    default boolean isSupported(Object configuration) {
        if (configuration instanceof AccelerometerConfiguration) {
            return hasAccelerometer();
        }
        if (configuration instanceof GyroscopeConfiguration) {
            return hasGyroscope();
        }
        if (configuration instanceof MagnetometerConfig) {
            return hasMagnetometer();
        }
        if (configuration instanceof GameRotationConfig) {
            return hasGameRotationVector();
        }
        if (configuration instanceof QuaternionRateConfiguration) {
            return hasRotationVector();
        }
        if (configuration instanceof UserAccelerationConfig) {
            return hasLinearAcceleration();
        }
        if (configuration instanceof NoOpSingleton) {
            return hasSignificantMotion();
        }
        return true;
    }
}
