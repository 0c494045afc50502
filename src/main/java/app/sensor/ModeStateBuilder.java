/*
 * Turns a ModeConfigParams into a ConfiguredMode, which holds a label, the params, a Flow of
 * StateTransition values and a boolean flag. Standby is checked first and yields a single PAUSED
 * transition; otherwise the requested mode picks one of five branches. Two branches reuse flows
 * from the injected state changers. The other three build a one-element flow holding an initial
 * transition, and the UBI branch also attaches a completion action and sets the flag to true. A
 * mode that matches no branch throws NoWhenBranchMatchedException.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UbiStateUpdater;
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;

import kotlin.NoWhenBranchMatchedException;
import lang.Checks;

public final class ModeStateBuilder implements SessionFactory {
    /**
     * Supplies the flow for the EXTERNAL_DETECTOR branch.
     */
    public final SensorFlowSource2 statefulStateChanger;
    /**
     * Supplies the flow for the ONE_CMT branch.
     */
    public final SensorFlowSource2 stateChanger;

    public ModeStateBuilder(SensorFlowSource2 stateChanger, SensorFlowSource2 statefulStateChanger) {
        Checks.checkNotNull(stateChanger, "stateChanger");
        Checks.checkNotNull(statefulStateChanger, "statefulStateChanger");
        this.stateChanger = stateChanger;
        this.statefulStateChanger = statefulStateChanger;
    }

    @Override
    public final ConfiguredMode createMode(ModeConfigParams modeConfigParams) {
        DrivingState drivingState;
        ConfiguredMode configuredMode;
        Checks.checkNotNull(modeConfigParams, "modeConfigParams");
        DrivingState drivingState2 = DrivingState.PAUSED;
        // Standby is checked before requestedMode, so a standby request ignores the mode entirely.
        if (modeConfigParams.isInStandby) {
            StateTransition stateTransition = new StateTransition(drivingState2, "Initial State", UploaderSchedulerTrigger.NO_CHANGE);
            kotlinx.coroutines.flow.Flow standbyFlow = kotlinx.coroutines.flow.FlowKt.flowOf(stateTransition);
            configuredMode = new ConfiguredMode("STANDBY", modeConfigParams, standbyFlow, false);
        } else {
            ScopeSingletons scopeSingletons = ScopeSingletons.first;
            RequestedMode mode = modeConfigParams.requestedMode;
            // Modes are compared by equality with the ScopeSingletons constants. Each match picks
            // a label and a flow source.
            if (Checks.areEqual(mode, scopeSingletons)) {
                kotlinx.coroutines.flow.Flow flow = this.statefulStateChanger.flow();
                configuredMode = new ConfiguredMode("EXTERNAL_DETECTOR", modeConfigParams, flow, false);
            } else if (Checks.areEqual(mode, ScopeSingletons.third)) {
                kotlinx.coroutines.flow.Flow flow2 = this.stateChanger.flow();
                configuredMode = new ConfiguredMode("ONE_CMT", modeConfigParams, flow2, false);
            } else if (Checks.areEqual(mode, ScopeSingletons.fifth)) {
                // Maps gpsState by ordinal: 1 gives UBI_WARMUP, while 0, 2 and 3 give
                // UBI_REQUESTING, and any other ordinal throws. For example, a gpsState at ordinal
                // 2 starts in UBI_REQUESTING. Reordering that enum's constants changes this
                // mapping.
                int ordinal = modeConfigParams.gpsState.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        drivingState = DrivingState.UBI_WARMUP;
                    } else if (ordinal != 2 && ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    } else {
                        drivingState = DrivingState.UBI_REQUESTING;
                    }
                } else {
                    drivingState = DrivingState.UBI_REQUESTING;
                }
                StateTransition ubiTransition = new StateTransition(drivingState, "Initial State", UploaderSchedulerTrigger.NO_CHANGE);
                kotlinx.coroutines.flow.Flow initialFlow = kotlinx.coroutines.flow.FlowKt.flowOf(ubiTransition);
                // The updater receives this builder and runs when the one-element flow completes,
                // so anything it emits follows the initial state.
                UbiStateUpdater updater = new UbiStateUpdater(this, null);
                kotlinx.coroutines.flow.Flow ubiFlow = kotlinx.coroutines.flow.FlowKt.onCompletion(initialFlow, updater);
                // UBI is the only branch that passes true as the last ConfiguredMode argument.
                configuredMode = new ConfiguredMode("UBI", modeConfigParams, ubiFlow, true);
            } else if (Checks.areEqual(mode, ScopeSingletons.fourth)) {
                StateTransition stateTransition3 = new StateTransition(drivingState2, "Initial State", UploaderSchedulerTrigger.NO_CHANGE);
                kotlinx.coroutines.flow.Flow pauseFlow = kotlinx.coroutines.flow.FlowKt.flowOf(stateTransition3);
                configuredMode = new ConfiguredMode("PAUSE", modeConfigParams, pauseFlow, false);
            } else if (Checks.areEqual(mode, ScopeSingletons.second)) {
                StateTransition stateTransition2 = new StateTransition(DrivingState.MANUAL, "Initial State", UploaderSchedulerTrigger.NO_CHANGE);
                kotlinx.coroutines.flow.Flow manualFlow = kotlinx.coroutines.flow.FlowKt.flowOf(stateTransition2);
                configuredMode = new ConfiguredMode("MANUAL", modeConfigParams, manualFlow, false);
            } else {
                // Reached when requestedMode matches none of the five constants.
                throw new NoWhenBranchMatchedException();
            }
        }
        return configuredMode;
    }
}
