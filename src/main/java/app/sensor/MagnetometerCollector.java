/*
 * Turns Android SensorEvents into MagnetometerData. The base converter reads the sensor type,
 * event source, mapper and clock through the four getters.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

public final class MagnetometerCollector extends BaseSensorConverter {
    public final FlowFactory sensorProvider;
    public final SensorEventMapper dataConverter;
    public final ClockSource timeProvider;
    /**
     * Reported through getSensorType() and the same for every instance.
     */
    public final int sensorType = 14;

    public MagnetometerCollector(
            FlowFactory sensorProvider, SensorEventMapper dataConverter, ClockSource timeProvider) {
        common.Checks.checkNotNullParameter(sensorProvider, "sensorProvider");
        common.Checks.checkNotNullParameter(dataConverter, "dataConverter");
        common.Checks.checkNotNullParameter(timeProvider, "timeProvider");

        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
    }

    @Override public final SensorEventMapper getConfig() { return dataConverter; }
    @Override public final int getSensorType() { return sensorType; }
    @Override public final FlowFactory getSensorSource() { return sensorProvider; }
    @Override public final ClockSource getDispatcher() { return timeProvider; }

    @Override
    public final BaseData toData(SensorEventMapper g, SensorEvent event) {
        common.Checks.checkNotNullParameter(g, "<this>");
        common.Checks.checkNotNullParameter(event, "event");

        float[] values = event.values;
        // Values 3 to 5 are passed before values 0 to 2, so the constructor receives the second
        // triple first. The last three arguments are the same for every event.
        MagnetometerData data = new MagnetometerData(event.accuracy,
                event.timestamp,
                values[3], values[4], values[5],
                values[0], values[1], values[2],
                -1, "UNKNOWN", 0L);
        return data;
    }
}
