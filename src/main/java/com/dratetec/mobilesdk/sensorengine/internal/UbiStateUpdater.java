package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ModeStateBuilder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The onCompletion block of the UBI mode's transition flow: once the initial transition is out,
 * the UBI state machine's own transitions (those RecordingStateHandler publishes on the
 * stateChanger) follow. Nothing follows when the flow ended with an error or was cancelled.
 */
public final class UbiStateUpdater implements Function3<FlowCollector, Throwable, Continuation, Object> {
    public final ModeStateBuilder owner;

    public UbiStateUpdater(ModeStateBuilder owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(FlowCollector collector, Throwable cause, Continuation continuation) {
        if (cause != null) {
            return kotlin.Unit.INSTANCE;
        }
        return FlowKt.emitAll(collector, this.owner.stateChanger.flow(), continuation);
    }
}
