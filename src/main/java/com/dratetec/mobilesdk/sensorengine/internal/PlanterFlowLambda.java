package com.dratetec.mobilesdk.sensorengine.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * onStart of ForegroundServiceController's geofence-planted flow: emits false first, so the combine
 * does not wait for the planter's first state.
 */
public final class PlanterFlowLambda implements Function2<Object, Continuation, Object> {
    public PlanterFlowLambda(int arity, Continuation continuation) {
    }

    @Override
    public Object invoke(Object collector, Continuation continuation) {
        return ((FlowCollector) collector).emit(Boolean.FALSE, continuation);
    }
}
