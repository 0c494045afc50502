/*
 * Builds synthetic SensorEvent objects from a timestamp, values, a sensor type and an accuracy.
 * The injected factory supplies an event whose values array matches the input length, and
 * timestamp, accuracy and values are then filled in. The sensor is looked up by type from the
 * SensorManager and cached in a LinkedHashMap. A type with no default sensor caches null, and the
 * null check treats that as a miss, so such a type is queried again on every call.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;

import checks.Checks;

public final class SensorEventBuilder implements SensorEventCreator {
    public final SensorManager sensorManager;
    public final SensorEventFactory fakeEventProvider;
    public final LinkedHashMap sensorCache;

    public SensorEventBuilder(SensorManager SensorManager, SensorEventFactory fakeManager) {
        Checks.checkNotNullParameter(SensorManager, "sensorManager");
        Checks.checkNotNullParameter(fakeManager, "fakeSensorEventProvider");
        this.sensorManager = SensorManager;
        this.fakeEventProvider = fakeManager;
        this.sensorCache = new LinkedHashMap();
    }

    @Override
    public final SensorEvent createSensorEvent(long timestamp, float[] values, int type, int accuracy)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        Checks.checkNotNullParameter(values, "values");
        // Sized from values.length so the arraycopy below fits exactly; if the factory returns an
        // array shorter than that, arraycopy throws.
        SensorEvent event = this.fakeEventProvider.create(values.length);
        event.timestamp = timestamp;
        event.accuracy = accuracy;
        float[] eventValues = event.values;
        Checks.checkNotNullExpressionValue(eventValues, "it.values");
        System.arraycopy(values, 0, eventValues, 0, values.length);
        LinkedHashMap cache = this.sensorCache;
        Integer key = type;
        Object sensor = cache.get(key);
        if (sensor == null) {
            sensor = this.sensorManager.getDefaultSensor(type);
            cache.put(key, sensor);
        }
        event.sensor = (Sensor) sensor;
        return event;
    }
}
