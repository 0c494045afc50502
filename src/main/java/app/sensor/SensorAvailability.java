/*
 * Reports whether the device has a sensor of a given type by asking SensorManager for its default
 * sensor of that type. Each has* method only passes a fixed type number to hasSensor.
 */
package app.sensor;

import android.hardware.SensorManager;

import checks.Checks;

public final class SensorAvailability implements SensorChecker {
    public final SensorManager sensorManager;

    public SensorAvailability(SensorManager sensorManager) {
        Checks.requireParam(sensorManager, "sensorManager");
        this.sensorManager = sensorManager;
    }

    public final boolean hasSensor(int sensorType) {
        // Only checks presence; no listener is registered and no data is read.
        return this.sensorManager.getDefaultSensor(sensorType) != null;
    }

    @Override
    public final boolean hasSignificantMotion() {
        return hasSensor(17);
    }

    @Override
    public final boolean hasMagnetometer() {
        return hasSensor(2);
    }

    @Override
    public final boolean hasRotationVector() {
        return hasSensor(11);
    }

    @Override
    public final boolean hasGameRotationVector() {
        return hasSensor(15);
    }

    @Override
    public final boolean hasGyroscope() {
        return hasSensor(4);
    }

    @Override
    public final boolean hasAccelerometer() {
        return hasSensor(1);
    }

    @Override
    public final boolean hasLinearAcceleration() {
        return hasSensor(10);
    }
}
