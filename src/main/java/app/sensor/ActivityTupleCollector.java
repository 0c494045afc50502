/*
 * Builds the phone tuple flow. States from the phone wrapper are folded into a running value, and
 * repeated values are dropped. Each new value is then mapped to tuples by PhoneTupleMapper for the
 * given configuration, and the result is wrapped in a FlowMapper bound to this collector.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PhoneTupleMapper;
import com.dratetec.mobilesdk.sensorengine.internal.PhoneStateAccumulator;

import common.Checks;

public final class ActivityTupleCollector extends FlowSource {
    public final TimeSource filterEngineTimeProvider;
    public final FlowSource5 phoneWrapper;
    public final ClockSource timeProvider;

    public ActivityTupleCollector(FlowSource5 phoneWrapper, ClockSource timeProvider, TimeSource filterEngineTimeProvider) {
        super();
        Checks.checkNotNullParameter(phoneWrapper, "phoneWrapper");
        Checks.checkNotNullParameter(timeProvider, "timeProvider");
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.phoneWrapper = phoneWrapper;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration abstractNoOp) {
        // The cast requires a PhoneConfiguration; any other TupleConfiguration throws
        // ClassCastException here.
        PhoneConfiguration config = (PhoneConfiguration) abstractNoOp;
        // scan emits the seed 0 before any phone state, then each PhoneStateAccumulator result.
        // distinctUntilChanged drops consecutive equal values, and transformLatest cancels the
        // mapping of an older value when a newer one arrives.
        kotlinx.coroutines.flow.Flow mapped = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.scan(this.phoneWrapper.observe(), Integer.valueOf(0), new PhoneStateAccumulator(3, null))), new PhoneTupleMapper(config, null));
        return new FlowMapper(mapped, this, 3);
    }
}
