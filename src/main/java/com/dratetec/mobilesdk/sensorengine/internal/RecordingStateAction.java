package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.RecordingStateHolder2;
import app.sensor.RequestedMode;
import app.sensor.ScopeSingletons;
import engine.CustomSensorEngineMode;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * RecordingStateHolder2's onEach: hands each applied recording mode to the recording manager as
 * its requested mode. AUTOMATIC runs the external detector's states for a custom (ET) engine mode
 * and the UBI state machine otherwise; MANUAL and PAUSED map to the MANUAL and PAUSE modes.
 */
public final class RecordingStateAction implements Function2<Object, Continuation, Object> {
    public final RecordingStateHolder2 owner;

    public RecordingStateAction(RecordingStateHolder2 owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value, Continuation continuation) {
        RequestedMode requestedMode;
        switch ((RecordingMode) value) {
            case MANUAL:
                requestedMode = ScopeSingletons.second;
                break;
            case PAUSED:
                requestedMode = ScopeSingletons.fourth;
                break;
            default:
                requestedMode = this.owner.recordingMode instanceof CustomSensorEngineMode ? ScopeSingletons.first : ScopeSingletons.fifth;
                break;
        }
        this.owner.recordingManager.setListener(requestedMode);
        return kotlin.Unit.INSTANCE;
    }
}
