/*
 * Decorates a FlowSource5 so that both its live flow and its flow from a start time run each
 * element through a recording step. The step reaches recorderSink and converter through this
 * instance, and the collector then receives the element unchanged.
 */
package app.sensor;

import checks.Checks;

import com.dratetec.mobilesdk.sensorengine.internal.RecordObservedSinceStep;
import com.dratetec.mobilesdk.sensorengine.internal.RecordObservedStep;

import kotlinx.coroutines.flow.Flow;

public final class RecordingFlowWrapper implements FlowSource5 {
    public final FlowSource5 delegate;
    public final PayloadSink recorderSink;
    public final RecordedPhoneDataStore converter;

    public RecordingFlowWrapper(FlowSource5 delegate, PayloadSink recorderSink, RecordedPhoneDataStore converter) {
        Checks.requireParam(delegate, "delegate");
        Checks.requireParam(recorderSink, "recorderSink");
        Checks.requireParam(converter, "converter");

        this.delegate = delegate;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }

    @Override
    public Flow observe() {
        return kotlinx.coroutines.flow.FlowKt.onEach(this.delegate.observe(), new RecordObservedStep(this, null));
    }

    @Override
    public Flow observeSince(long since) {
        // The since value goes only to the delegate; the step is built without it.
        return kotlinx.coroutines.flow.FlowKt.onEach(this.delegate.observeSince(since), new RecordObservedSinceStep(this, null));
    }
}
