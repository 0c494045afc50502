/*
 * Supplies a BaseSensorConverter with what it needs for gyroscope collection: the sensor source,
 * the event mapper returned as its config, the clock returned as its dispatcher, and a sensor type
 * of 4. toData turns each SensorEvent into a GyroscopeData from the event timestamp and its first
 * three values, with a fixed "UNKNOWN" label and 0 as the last value.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

import util.Checks;

public final class GyroscopeCollector extends BaseSensorConverter {
    public final FlowFactory sensorProvider;
    public final SensorEventMapper dataConverter;
    public final ClockSource timeProvider;
    public final int valueCount;

    public GyroscopeCollector(FlowFactory sensorProvider, SensorEventMapper dataConverter, ClockSource timeProvider) {
        Checks.checkNotNullParameter(sensorProvider, "sensorProvider");
        Checks.checkNotNullParameter(dataConverter, "dataConverter");
        Checks.checkNotNullParameter(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
        // 4 matches Android's Sensor.TYPE_GYROSCOPE, and getSensorType reports this value.
        this.valueCount = 4;
    }

    @Override
    public final BaseData toData(SensorEventMapper $this$toData, SensorEvent event) {
        Checks.checkNotNullParameter($this$toData, "<this>");
        Checks.checkNotNullParameter(event, "event");
        // Expects at least three values per event, which for a gyroscope event are the x, y and z
        // rotation rates.
        return new GyroscopeData(event.timestamp, event.values[0], event.values[1], event.values[2], "UNKNOWN", 0L);
    }

    @Override
    public final SensorEventMapper getConfig() {
        return this.dataConverter;
    }

    @Override
    public final FlowFactory getSensorSource() {
        return this.sensorProvider;
    }

    @Override
    public final int getSensorType() {
        return this.valueCount;
    }

    @Override
    public final ClockSource getDispatcher() {
        return this.timeProvider;
    }
}
