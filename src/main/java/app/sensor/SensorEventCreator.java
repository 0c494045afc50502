package app.sensor;

import android.hardware.SensorEvent;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds a SensorEvent from recorded values (the contract of SensorEventFactory.2.java, which
 * stays outside the build because SensorEventFactory.java holds that name).
 */
public interface SensorEventCreator {
    /**
     * Can fail with any of the declared reflection exceptions.
     */
    SensorEvent createSensorEvent(long timestamp, float[] values, int sensorType, int accuracy) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
