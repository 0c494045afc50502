/*
 * Collects the manual state request flow of a DrivingStateSource until that flow ends, feeding
 * each value to a StateRequestCollector. Both constructor branches check the same two dependencies
 * by name and store them. The mode only changes which code execute passes to the collector.
 * execute returns COROUTINE_SUSPENDED while collection is suspended and Unit once it completes.
 */
package app.sensor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateRequestHandler implements SuspendableAction {
    public final int mode;
    public final DrivingStateSource manualStateRequests;
    public final SensorFlowSource2 stateChanger;

    public StateRequestHandler(DrivingStateSource drivingStateSource, SensorFlowSource2 sensorFlowSource, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                runtime.Checks.checkParameter(drivingStateSource, "manualStateRequests");
                runtime.Checks.checkParameter(sensorFlowSource, "stateChanger");
                this.manualStateRequests = drivingStateSource;
                this.stateChanger = sensorFlowSource;
                return;
            default:
                runtime.Checks.checkParameter(drivingStateSource, "manualStateRequests");
                runtime.Checks.checkParameter(sensorFlowSource, "stateChanger");
                this.manualStateRequests = drivingStateSource;
                this.stateChanger = sensorFlowSource;
                return;
        }
    }

    @Override // app.sensor.SuspendableAction
    public final Object execute(kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Mode 0 passes 9 to the collector, and every other mode, including values other
                // than 1, passes 12. The collector also receives this handler.
                Object result = this.manualStateRequests.getStateFlow().collect(new StateRequestCollector(9, this), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
            default:
                Object otherResult = this.manualStateRequests.getStateFlow().collect(new StateRequestCollector(12, this), continuation);
                return otherResult == CoroutineSingletons.COROUTINE_SUSPENDED ? otherResult : kotlin.Unit.INSTANCE;
        }
    }
}
