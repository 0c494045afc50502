package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StartSensorsBlock;
import com.dratetec.mobilesdk.sensorengine.internal.StarterFlowWrapperInitializer;

import base.LazyValue;
import base.UnitValue;
import checks.Checks;
import hashing.HashUtil;
import inject.LazyProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Starts sensors on the dispatcher supplied by dispatcherProvider instead of the caller's context.
 */
public final class SensorStarter implements RecordingStartAction {

    public final CollectorStateTracker collectorStateTracker;
    public final LazyProvider sensorFlowWrapperProvider;
    public final FlowProvider dispatcherProvider;


    public final LazyValue sensorFlowWrapper;

    public SensorStarter(
            CollectorStateTracker collectorStateTracker,
            LazyProvider sensorFlowWrapperProvider,
            FlowProvider dispatcherProvider) {

        Checks.checkParameter(collectorStateTracker, "collectorStateTracker");
        Checks.checkParameter(sensorFlowWrapperProvider, "sensorFlowWrapperProvider");
        Checks.checkParameter(dispatcherProvider, "dispatcherProvider");

        this.collectorStateTracker = collectorStateTracker;
        this.sensorFlowWrapperProvider = sensorFlowWrapperProvider;
        this.dispatcherProvider = dispatcherProvider;
        // The wrapper is held as a LazyValue built from an initializer that receives this
        // instance, rather than being taken from the provider at construction.
        sensorFlowWrapper = kotlin.a_2.d(new StarterFlowWrapperInitializer(this));
    }


    @Override
    public Object start(Continuation $completion) {

        Object result = HashUtil.runWithContext(
                $completion,
                dispatcherProvider.getLocationFlow(),
                new StartSensorsBlock(this, null));

        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : UnitValue.INSTANCE;
    }

}
