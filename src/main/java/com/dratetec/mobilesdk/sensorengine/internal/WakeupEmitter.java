package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.WakeupTrigger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched by WakeupTrigger.addListener: emits one wakeup signal into the trigger flow, suspending
 * until the shared flow's collector takes it.
 */
public final class WakeupEmitter implements Function2<CoroutineScope, Continuation, Object> {
    public final WakeupTrigger owner;

    public WakeupEmitter(WakeupTrigger owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation continuation) {
        return this.owner.triggerFlow.emit(Unit.INSTANCE, continuation);
    }
}
