/*
 * Converts gravity sensor events into GravityData. The getters supply the base converter with the
 * sensor type, the sensor source, the mapper and the clock.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

import support.Checks;

public final class GravitySensorCollector extends BaseSensorConverter {
    public final FlowFactory sensorProvider;
    public final SensorEventMapper dataConverter;
    public final ClockSource timeProvider;
    public final int sensorType;

    public GravitySensorCollector(FlowFactory sensorProvider, SensorEventMapper dataConverter,
            ClockSource timeProvider) {
        Checks.checkParam(sensorProvider, "sensorProvider");
        Checks.checkParam(dataConverter, "dataConverter");
        Checks.checkParam(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
        // Fixed to Sensor.TYPE_GRAVITY; no constructor argument changes it.
        this.sensorType = Sensor.TYPE_GRAVITY;
    }

    @Override
    public BaseData toData(SensorEventMapper mapper, SensorEvent event) {
        Checks.checkParam(mapper, "<this>");
        Checks.checkParam(event, "event");
        float[] values = event.values;
        // All three axes are negated, so values (0.2, 9.7, 0.5) become (-0.2, -9.7, -0.5). The
        // timestamp comes from the event itself, not from timeProvider.
        return new GravityData(event.timestamp, -values[0], -values[1], -values[2], "UNKNOWN", 0L);
    }

    @Override
    public SensorEventMapper getConfig() {
        return dataConverter;
    }

    @Override
    public int getSensorType() {
        return sensorType;
    }

    @Override
    public FlowFactory getSensorSource() {
        return sensorProvider;
    }

    @Override
    public ClockSource getDispatcher() {
        return timeProvider;
    }
}
