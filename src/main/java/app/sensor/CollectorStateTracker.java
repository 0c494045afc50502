package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorState;

import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

/**
 * Tracks the state of every collector; getCollectorsFlow emits the whole map of collector class
 * to its latest state after each change.
 */
public interface CollectorStateTracker {
    void addCollector(KClass collector, CollectorState collectorState);

    void clearCollectors();

    Flow getCollectorsFlow();
}
