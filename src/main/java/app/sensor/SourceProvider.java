package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorSource;

public interface SourceProvider {
    SensorSource provideSource();
}
