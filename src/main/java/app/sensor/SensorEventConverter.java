/*
 * Maps Android SensorEvent objects to RecordedSensorData and back; the reverse direction declares
 * reflection exceptions, so building an event can fail.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;

import java.lang.reflect.InvocationTargetException;

public interface SensorEventConverter {

    public RecordedSensorData toRecordedData(SensorEvent sensorEvent);

    public SensorEvent toSensorEvent(RecordedSensorData recordedData) throws IllegalAccessException, InstantiationException, InvocationTargetException;

}
