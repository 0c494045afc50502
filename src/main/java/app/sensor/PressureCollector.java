package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

import checks.Checks;

public final class PressureCollector extends BaseSensorConverter {

    public final SensorProvider sensorProvider;
    public final DataConverter dataConverter;
    public final TimeProvider2 timeProvider;
    /**
     * 6 matches Android's Sensor.TYPE_PRESSURE, so this collector reads the pressure sensor.
     */
    public final int sensorType = 6;

    public PressureCollector(SensorProvider sensorProvider, DataConverter dataConverter, TimeProvider2 timeProvider) {
        Checks.checkNotNullParameter(sensorProvider, "sensorProvider");
        Checks.checkNotNullParameter(dataConverter, "dataConverter");
        Checks.checkNotNullParameter(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
    }

    @Override
    public final BaseData toData(DataConverter dataConverter, SensorEvent event) {
        Checks.checkNotNullParameter(dataConverter, "<this>");
        Checks.checkNotNullParameter(event, "event");
        // Only values[0] is read. The sensor timestamp is passed through without conversion to
        // epoch time.
        return new PressureData(event.timestamp, event.values[0], "UNKNOWN", 0);
    }

    @Override
    public final DataConverter getConfig() {
        return this.dataConverter;
    }

    @Override
    public final int getSensorType() {
        return this.sensorType;
    }

    @Override
    public final SensorProvider getSensorSource() {
        return this.sensorProvider;
    }

    @Override
    public final TimeProvider2 getDispatcher() {
        return this.timeProvider;
    }
}
