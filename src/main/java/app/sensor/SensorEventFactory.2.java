/*
 * Declares building an Android SensorEvent from timestamp, values, accuracy and sensor type,
 * throwing reflective construction exceptions.
 */
package app.sensor;

import android.hardware.SensorEvent;

import java.lang.reflect.InvocationTargetException;

public interface SensorEventFactory {
    SensorEvent createSensorEvent(long timestamp, float[] values, int accuracy, int sensorType) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
