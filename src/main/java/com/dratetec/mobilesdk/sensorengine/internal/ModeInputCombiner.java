package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ModeConfigParams;
import app.sensor.RequestedMode;
import config.EnhancedTripRecordingState;
import engine.TripStatus;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;

/**
 * ModeManager's combine of its four inputs (requested mode, enhanced trip detector, GPS state,
 * standby) into ModeConfigParams. Enhanced trip recording is on when the enhanced trip manager can
 * record (TripStatus.started) and is switched on (TripStatus.confirmed), as TripStateMapper counts it.
 */
public final class ModeInputCombiner implements Function5<Object, Object, Object, Object, Continuation, Object> {
    public ModeInputCombiner(int arity, Continuation continuation) {
    }

    @Override
    public Object invoke(Object mode, Object tripState, Object gpsState, Object isInStandby, Continuation continuation) {
        EnhancedTripRecordingState enhancedTripRecordingState;
        if (tripState instanceof EnhancedTripRecordingState) {
            enhancedTripRecordingState = (EnhancedTripRecordingState) tripState;
        } else {
            enhancedTripRecordingState = tripState instanceof TripStatus && ((TripStatus) tripState).started && ((TripStatus) tripState).confirmed ? EnhancedTripRecordingState.ENABLED : EnhancedTripRecordingState.DISABLED;
        }
        return new ModeConfigParams((RequestedMode) mode, enhancedTripRecordingState, (GpsState) gpsState, Boolean.TRUE.equals(isInStandby));
    }
}
