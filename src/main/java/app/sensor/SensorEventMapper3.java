/*
 * Converts between Android SensorEvent and RecordedSensorData in both directions. Recording copies
 * the timestamp, sensor type, accuracy and float values into a list. Playback unboxes the list
 * back into a float array and leaves building the event to the SensorEventCreator.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import lists.IntHashUtil;
import util.Checks;

public final class SensorEventMapper3 implements SensorEventConverter {
    public final SensorEventCreator sensorEventSource;

    public SensorEventMapper3(SensorEventCreator fakeSensorEvents) {
        Checks.checkNotNullParameter(fakeSensorEvents, "fakeSensorEvents");
        this.sensorEventSource = fakeSensorEvents;
    }

    @Override
    public final RecordedSensorData toRecordedData(SensorEvent sensorEvent) {
        Checks.checkNotNullParameter(sensorEvent, "sensorEvent");
        long timestamp = sensorEvent.timestamp;
        int type = sensorEvent.sensor.getType();
        float[] values = sensorEvent.values;
        Checks.checkNotNullValue(values, "sensorEvent.values");
        List valueList = null;
        // The shape of the values list depends on its length. Zero values give the shared
        // EmptyList, one value goes through IntHashUtil.listOf, and more than one builds an
        // ArrayList presized to the length; for example, {0.1f, 9.8f, 0.2f} becomes [0.1, 9.8,
        // 0.2].
        if (values.length != 0) {
            if (values.length != 1) {
                List arrayList = new ArrayList(values.length);
                for (float value : values) {
                    arrayList.add(Float.valueOf(value));
                }
                valueList = arrayList;
            } else {
                valueList = IntHashUtil.listOf(values[0]);
            }
        } else {
            valueList = EmptyList.INSTANCE;
        }
        return new RecordedSensorData(timestamp, type, sensorEvent.accuracy, valueList);
    }

    @Override
    public final SensorEvent toSensorEvent(RecordedSensorData recordedData) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        Checks.checkNotNullParameter(recordedData, "recordedData");
        long timestamp = recordedData.getTimestamp();
        Collection recordedValues = recordedData.getValues();
        Checks.checkNotNullParameter(recordedValues, "<this>");
        // The array is sized from the collection and filled in iteration order. An element that is
        // not a Number throws ClassCastException.
        float[] values = new float[recordedValues.size()];
        int index = 0;
        Iterator it = recordedValues.iterator();
        while (it.hasNext()) {
            values[index] = ((Number) it.next()).floatValue();
            index++;
        }
        // The argument order differs from RecordedSensorData's constructor: values come before the
        // sensor type and accuracy. The reflection exceptions this method declares are left for
        // callers to handle.
        return this.sensorEventSource.createSensorEvent(timestamp, values, recordedData.getSensorType(), recordedData.getAccuracy());
    }
}
