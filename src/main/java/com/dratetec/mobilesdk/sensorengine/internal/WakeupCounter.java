package com.dratetec.mobilesdk.sensorengine.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * WakeupTrigger's scan step: each wakeup signal adds one to the count so far, so the shared flow
 * carries how many wakeups have been triggered (ServiceStateCombineLambda's wakeup count).
 */
public final class WakeupCounter implements Function3<Object, Object, Continuation, Object> {
    public WakeupCounter(int arity, Continuation continuation) {
    }

    @Override
    public Object invoke(Object count, Object signal, Continuation continuation) {
        return ((Number) count).intValue() + 1;
    }
}
