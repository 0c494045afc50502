/*
 * Builds an Android SensorEvent from an int and declares reflection exceptions for the caller to
 * handle.
 */
package app.sensor;

import android.hardware.SensorEvent;

import java.lang.reflect.InvocationTargetException;

public interface SensorEventFactory {
    SensorEvent create(int event) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
