/*
 * Records a state per collector class, can be cleared, and offers a Flow of updates.
 */
package app.sensor;

public interface CollectionTracker {
    void clear();

    void record(kotlin.reflect.KClass collectorOrigin, com.dratetec.mobilesdk.sensorengine.internal.CollectorState collectorEvent);

    kotlinx.coroutines.flow.Flow updates();
}
