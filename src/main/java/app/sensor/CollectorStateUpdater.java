/*
 * Records collector lifecycle events in a shared CollectorStateTracker and hands every data item
 * on unchanged. collect looks at each BaseData. Start, stop and fail events have their collector
 * type stored in the tracker as STARTED, STOPPED or FAILED. Every item, recognised or not, is
 * returned exactly as received. createHandler supplies a CollectHandler bound to this instance.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorState;
import com.dratetec.mobilesdk.sensorengine.internal.CollectHandler;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStartData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStopData;


import kotlinx.coroutines.CoroutineScope;

import kotlin.reflect.KClass;
import util.Checks;

public final class CollectorStateUpdater extends SensorCollector2 {
    /**
     * Receives one addCollector call for each start, stop or fail event that collect sees.
     */
    public final CollectorStateTracker stateTracker;

    public CollectorStateUpdater(CoroutineScope coroutineScope, CollectorStateTracker collectorStateTracker) {
        super(coroutineScope);
        Checks.checkParameter(coroutineScope, "coroutineScope");
        Checks.checkParameter(collectorStateTracker, "collectorStateTracker");
        this.stateTracker = collectorStateTracker;
    }


    @Override
    public final Object collect(SensorSourceBase sensorSource, BaseData baseData, kotlin.coroutines.Continuation continuation) {
        final KClass collectorType;
        final CollectorState collectorState;
        // Start and stop are checked first. The fail check is reached only after both miss, and
        // any other type returns early without touching the tracker.
        if (baseData instanceof CollectorStartData) {
            collectorType = ((CollectorStartData) baseData).getCollectorType();
            collectorState = CollectorState.STARTED;
        } else if (baseData instanceof CollectorStopData) {
            collectorType = ((CollectorStopData) baseData).getCollectorType();
            collectorState = CollectorState.STOPPED;
        } else {
            // Data that is not a collector lifecycle event passes through untouched.
            if (!(baseData instanceof CollectorFailData)) {
                return baseData;
            }
            collectorType = ((CollectorFailData) baseData).getCollectorType();
            collectorState = CollectorState.FAILED;
        }
        // Each recognised event is recorded before baseData is returned, so the tracker is updated
        // even though the item itself is not changed.
        this.stateTracker.addCollector(collectorType, collectorState);
        return baseData;
    }

    @Override
    public final kotlin.Function createHandler() {
        return new CollectHandler(CollectorStateUpdater.this);
    }
}
