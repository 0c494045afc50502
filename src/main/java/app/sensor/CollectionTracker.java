package app.sensor;

public interface CollectionTracker {
    void clear();

    /**
     * One event is recorded against the collector origin it came from.
     */
    void record(collection.CollectorOrigin collectorOrigin, com.dratetec.mobilesdk.sensorengine.internal.CollectorEvent collectorEvent);

    kotlinx.coroutines.flow.h_2 updates();
}
