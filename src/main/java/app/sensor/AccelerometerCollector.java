/*
 * Turns raw accelerometer events into AccelerometerData records, and hands the base converter its
 * collaborators through the getters. The constructor rejects null collaborators and fixes the
 * sensor type. toData is called once per event and builds one record from the event's first three
 * values.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import runtime.Checks;

public final class AccelerometerCollector extends BaseSensorConverter {
    public final int sensorType;
    public final FlowFactory sensorProvider;
    public final SensorEventMapper dataConverter;
    public final ClockSource timeProvider;

    public AccelerometerCollector(FlowFactory flowFactory, SensorEventMapper sensorEventMapper, ClockSource clockSource) {
        super();
        Checks.checkParameterNotNull(flowFactory, "sensorProvider");
        Checks.checkParameterNotNull(sensorEventMapper, "dataConverter");
        Checks.checkParameterNotNull(clockSource, "timeProvider");
        this.sensorProvider = flowFactory;
        this.dataConverter = sensorEventMapper;
        this.timeProvider = clockSource;
        // The type code is fixed here rather than passed in, so every instance reports 1 from
        // getSensorType.
        this.sensorType = 1;
    }

    @Override
    public BaseData toData(SensorEventMapper sensorEventMapper, SensorEvent event) {
        Checks.checkParameterNotNull(sensorEventMapper, "<this>");
        Checks.checkParameterNotNull(event, "event");
        // Indexes 0 to 2 are read without a length check, so the event must carry at least three
        // values or an ArrayIndexOutOfBoundsException is thrown.
        float[] values = event.values;
        // Each axis is negated, so a reading of (0.5, -9.8, 0) is stored as (-0.5, 9.8, -0.0). The
        // event's own timestamp is kept, and the last two fields are always "UNKNOWN" and 0.
        return new AccelerometerData(
                event.timestamp,
                -values[0],
                -values[1],
                -values[2],
                "UNKNOWN",
                0L);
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
