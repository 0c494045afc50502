/*
 * Turns Android sensor events into PressureData for sensor type 6. Through its getters it supplies
 * BaseSensorConverter with the flow factory, the event mapper and the clock given to its
 * constructor.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

import checks.Checks;

public final class PressureCollector extends BaseSensorConverter {

    public final FlowFactory sensorProvider;
    public final SensorEventMapper dataConverter;
    public final ClockSource timeProvider;
    public final int sensorType = 6;

    public PressureCollector(FlowFactory sensorProvider, SensorEventMapper dataConverter, ClockSource timeProvider) {
        Checks.checkNotNullParameter(sensorProvider, "sensorProvider");
        Checks.checkNotNullParameter(dataConverter, "dataConverter");
        Checks.checkNotNullParameter(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
    }

    @Override
    public final BaseData toData(SensorEventMapper dataConverter, SensorEvent event) {
        Checks.checkNotNullParameter(dataConverter, "<this>");
        Checks.checkNotNullParameter(event, "event");
        // Only values[0] is read, so each event must carry at least one value. The timestamp is
        // the event's nanosecond sensor clock, not wall time. The mapper argument is only
        // null-checked, and the last two fields are fixed to "UNKNOWN" and 0.
        return new PressureData(event.timestamp, event.values[0], "UNKNOWN", 0);
    }

    @Override
    public final SensorEventMapper getConfig() {
        return this.dataConverter;
    }

    @Override
    public final int getSensorType() {
        return this.sensorType;
    }

    @Override
    public final FlowFactory getSensorSource() {
        return this.sensorProvider;
    }

    @Override
    public final ClockSource getDispatcher() {
        return this.timeProvider;
    }
}
