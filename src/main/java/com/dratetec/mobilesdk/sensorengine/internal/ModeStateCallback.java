/*
 * Logs one info line with the state's name for each state passing ModeManager's flow, leaving the
 * state unchanged.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ConfiguredState;
import app.sensor.ModeManager;
import app.sensor.Telemetry;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** ModeManager's onEach that logs each state it hands on. */
public final class ModeStateCallback implements Function2<Object, Continuation, Object> {
    public final ModeManager owner;

    public ModeStateCallback(ModeManager owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object state, Continuation continuation) {
        ConfiguredState configuredState = (ConfiguredState) state;
        // The name goes into a one-entry map under stateName, with no throwable attached.
        Telemetry.INSTANCE.logInfo(ModeManager.class.getSimpleName(), "State changed", MapsKt.mapOf(new Pair("stateName", configuredState.stateName)), null);
        // onEach ignores this return value and passes the state on as it was.
        return kotlin.Unit.INSTANCE;
    }
}
