/*
 * Decorates another FlowSource3 so every element of its flow passes through ConvertedRecordStep
 * before reaching the collector. Elements are emitted unchanged because onEach only runs an
 * action.
 */
package app.sensor;

import checks.Checks;

import com.dratetec.mobilesdk.sensorengine.internal.ConvertedRecordStep;

import kotlinx.coroutines.flow.Flow;

public final class ConvertingFlowSource2 implements FlowSource3 {
    public final FlowSource3 delegate;
    public final PayloadSink recorderSink;
    public final DisplayStateConverter converter;

    public ConvertingFlowSource2(FlowSource3 delegate, PayloadSink recorderSink, DisplayStateConverter converter) {
        Checks.requireParam(delegate, "delegate");
        Checks.requireParam(recorderSink, "recorderSink");
        Checks.requireParam(converter, "converter");
        this.delegate = delegate;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }

    @Override
    public final Flow flow() {
        // The step gets this instance, which gives it access to recorderSink and converter. The
        // delegate's flow is obtained now but collected only when the returned flow is.
        return kotlinx.coroutines.flow.FlowKt.onEach(this.delegate.flow(), new ConvertedRecordStep(this, null));
    }
}
