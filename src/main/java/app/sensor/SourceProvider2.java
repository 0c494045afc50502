package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorSource;

/**
 * Supplies the SensorSource instance to its callers.
 */
public interface SourceProvider2 {
    SensorSource getSensorSource();
}
