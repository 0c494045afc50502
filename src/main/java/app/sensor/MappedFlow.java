/*
 * Cold flow adapter that re-collects an upstream flow through one of two wrapping collectors,
 * chosen by which constructor built it. The timeout form (kind 0) wraps the downstream collector
 * in a StateTimeoutFilter with its handler and configuration. The battery form (kind 1) uses a
 * BatteryIntentMapper with its receiver holder and configuration. Each collect creates a new
 * wrapper.
 */
package app.sensor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    /**
     * transform and extra hold different types for each kind and are cast back in collect, so kind
     * must always match the constructor that filled them.
     */
    public final Object transform;
    public final Object extra;
    public final kotlinx.coroutines.flow.Flow upstream;

    public MappedFlow(kotlinx.coroutines.flow.Flow sharedFlow, BatteryReceiverHolder powerStateCollector, BatteryConfiguration batteryManagerConfiguration) {
        this.kind = 1;
        this.upstream = sharedFlow;
        this.transform = powerStateCollector;
        this.extra = batteryManagerConfiguration;
    }

    public MappedFlow(StateTimeoutConfiguration stateTimeoutConfiguration, StateTimeoutHandler stateTimeoutHandler, kotlinx.coroutines.flow.Flow sourceFlow) {
        this.kind = 0;
        this.upstream = sourceFlow;
        this.transform = stateTimeoutHandler;
        this.extra = stateTimeoutConfiguration;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object timeoutResult = this.upstream.collect(new StateTimeoutFilter(collector, (StateTimeoutHandler) this.transform, (StateTimeoutConfiguration) this.extra), continuation);
                return timeoutResult == CoroutineSingletons.COROUTINE_SUSPENDED ? timeoutResult : kotlin.Unit.INSTANCE;
            default:
                Object batteryResult = this.upstream.collect(new BatteryIntentMapper(collector, (BatteryReceiverHolder) this.transform, (BatteryConfiguration) this.extra), continuation);
                return batteryResult == CoroutineSingletons.COROUTINE_SUSPENDED ? batteryResult : kotlin.Unit.INSTANCE;
        }
    }
}
