package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ConfiguredMode;
import app.sensor.LocationRequest2;
import app.sensor.StateConfigParams;
import app.sensor.StateTransition;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * ModeManager's combine of the (mode, transition) pair with the timed location requests: a state's
 * params, where the location counts as requested while any timed request is running.
 */
public final class TimedRequestCombiner implements Function3<Object, Object, Continuation, Object> {
    public TimedRequestCombiner(int arity, Continuation continuation) {
    }

    @Override
    public Object invoke(Object modeAndTransition, Object locationRequested, Continuation continuation) {
        Pair pair = (Pair) modeAndTransition;
        return new StateConfigParams((StateTransition) pair.getSecond(), (ConfiguredMode) pair.getFirst(), new LocationRequest2(Boolean.TRUE.equals(locationRequested)));
    }
}
