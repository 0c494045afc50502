/*
 * Copy of a platform TriggerEvent that keeps only its timestamp and sensor type, so the event
 * object is not held afterwards.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.TriggerEvent;

import support.Checks;

public final class SensorTriggerEvent implements TimedValue {
    public final int sensorType;
    public final long timestamp;

    public SensorTriggerEvent(TriggerEvent src) {
        Checks.checkParameter(src, "src");
        // Platform trigger timestamps are in nanoseconds.
        this.timestamp = src.timestamp;
        Sensor sensor = src.sensor;
        // -2 is used when the event has no sensor. getSensorType returns it.
        this.sensorType = sensor != null ? sensor.getType() : -2;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int getSensorType() {
        return this.sensorType;
    }
}
