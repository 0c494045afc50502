package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ConfiguredMode;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * ModeManager's transformLatest block: for the latest configured mode, emits each transition of
 * its stateTransition flow paired with the mode. A new mode cancels the previous mode's flow.
 */
public final class ModeInputTransform implements Function3<FlowCollector, Object, Continuation, Object> {
    public ModeInputTransform(int arity, Continuation continuation) {
    }

    @Override
    public Object invoke(FlowCollector collector, Object value, Continuation continuation) {
        ConfiguredMode mode = (ConfiguredMode) value;
        Flow transitions = mode.stateTransition;
        Flow pairs = new Flow() {
            @Override
            public Object collect(FlowCollector downstream, Continuation continuation) {
                return transitions.collect((transition, emitContinuation) -> downstream.emit(new Pair(mode, transition), emitContinuation), continuation);
            }
        };
        return FlowKt.emitAll(collector, pairs, continuation);
    }
}
