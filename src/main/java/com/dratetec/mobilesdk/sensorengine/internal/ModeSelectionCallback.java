/*
 * Writes each state passing ModeManager's flow into the manager's currentState field.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ConfiguredState;
import app.sensor.ModeManager;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** ModeManager's onEach that makes each newly built state the current one (getConfig). */
public final class ModeSelectionCallback implements Function2<Object, Continuation, Object> {
    public final ModeManager owner;

    public ModeSelectionCallback(ModeManager owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object state, Continuation continuation) {
        // Overwrites the previous state without checks, so the latest state wins; any value that
        // is not a ConfiguredState fails the cast.
        this.owner.currentState = (ConfiguredState) state;
        return kotlin.Unit.INSTANCE;
    }
}
