/*
 * Turns raw sensor events into UserAccelerationData by flipping the sign of each of the three axes
 * while keeping the event's own timestamp. The getters give the base converter its sensor source,
 * event mapper, clock and a sensor type number that is always 10.
 */
package app.sensor;

import android.hardware.SensorEvent;
import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

public final class UserAccelerationCollector extends BaseSensorConverter {
    public final FlowFactory sensorProvider;
    public final SensorEventMapper dataConverter;
    public final ClockSource timeProvider;
    public final int sampleRate;

    public UserAccelerationCollector(FlowFactory sensorProvider, SensorEventMapper dataConverter, ClockSource timeProvider) {
        super();
        Checks.requireParameter(sensorProvider, "sensorProvider");
        Checks.requireParameter(dataConverter, "dataConverter");
        Checks.requireParameter(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
        // getSensorType returns this field, so it is 10 for every instance.
        this.sampleRate = 10;
    }

    @Override
    public final BaseData toData(SensorEventMapper converter, SensorEvent event) {
        Checks.requireParameter(converter, "<this>");
        Checks.requireParameter(event, "event");
        long timestamp = event.timestamp;
        // Only the first three entries are read; an event with fewer throws
        // ArrayIndexOutOfBoundsException. For example, values 0.5, -1.2 and 9.8 become -0.5, 1.2
        // and -9.8.
        float[] values = event.values;
        float negX = -values[0];
        float negY = -values[1];
        float negZ = -values[2];
        // The last two arguments are always "UNKNOWN" and 0L. The timestamp comes from the event,
        // not from timeProvider.
        return new UserAccelerationData(timestamp, negX, negY, negZ, "UNKNOWN", 0L);
    }

    @Override
    public final SensorEventMapper getConfig() {
        return this.dataConverter;
    }

    @Override
    public final int getSensorType() {
        return this.sampleRate;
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
