package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;
import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * StateRequestHandler's collector: each requested driving state becomes a transition published on
 * the handler's stateChanger. Kind 9 (the primary, ONE_CMT handler) maps to the ONE_CMT states,
 * kind 12 (the external detector's handler) to the EXT states.
 */
public final class StateRequestCollector implements FlowCollector {
    public final int kind;
    public final StateRequestHandler owner;

    public StateRequestCollector(int kind, StateRequestHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        boolean driving = value == DrivingState.DRIVING;
        app.sensor.DrivingState newState;
        if (this.kind == 9) {
            newState = driving ? app.sensor.DrivingState.ONE_CMT_DRIVING : app.sensor.DrivingState.ONE_CMT_NOT_DRIVING;
        } else {
            newState = driving ? app.sensor.DrivingState.EXT_DRIVING : app.sensor.DrivingState.EXT_NOT_DRIVING;
        }
        this.owner.stateChanger.subscribe(new StateTransition(newState, "State request", driving ? UploaderSchedulerTrigger.DRIVE_START : UploaderSchedulerTrigger.DRIVE_END));
        return kotlin.Unit.INSTANCE;
    }
}
