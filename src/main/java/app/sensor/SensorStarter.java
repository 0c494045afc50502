/*
 * Starts sensors by running StartSensorsBlock in the context returned by
 * dispatcherProvider.getLocationFlow(), via HashUtil.runWithContext. Like SensorDataRouter, it
 * builds its SensorFlowListener lazily, here through StarterFlowWrapperInitializer, on the first
 * getSensorFlowWrapper call. The block receives this starter, so it can reach
 * collectorStateTracker and that listener.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StartSensorsBlock;
import com.dratetec.mobilesdk.sensorengine.internal.StarterFlowWrapperInitializer;

import kotlin.Unit;
import checks.Checks;
import hashing.HashUtil;
import inject.LazyProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SensorStarter implements RecordingStartAction {

    public final CollectorStateTracker collectorStateTracker;
    public final LazyProvider sensorFlowWrapperProvider;
    public final FlowProvider dispatcherProvider;


    /**
     * Private lazy holder, synchronized by default; all access goes through getSensorFlowWrapper.
     */
    private final kotlin.Lazy sensorFlowWrapper;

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
        sensorFlowWrapper = kotlin.LazyKt.lazy(new StarterFlowWrapperInitializer(this));
    }


    @Override
    public Object start(Continuation $completion) {

        // The block's own result is not returned; only whether the call suspended matters below.
        Object result = HashUtil.runWithContext(
                $completion,
                dispatcherProvider.getLocationFlow(),
                new StartSensorsBlock(this));

        // COROUTINE_SUSPENDED is handed up so the caller resumes later; in every other case the
        // start is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }

    public final SensorFlowListener getSensorFlowWrapper() {
        Object value = this.sensorFlowWrapper.getValue();
        Checks.checkValue(value, "<get-sensorFlowWrapper>(...)");
        return (SensorFlowListener) value;
    }

}
