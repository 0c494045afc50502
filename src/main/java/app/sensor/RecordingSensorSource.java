/*
 * Decorates a FlowQueries delegate so that activity updates also pass through a recording step
 * before reaching collectors.
 */
package app.sensor;

import checks.Checks;

/**
 * Only getFlowSince(long) (activity updates) is changed, and the other two queries go straight to the delegate.
 */
public final class RecordingSensorSource implements FlowQueries {
    /**
     * The RecordingFlowBlock receives this instance, so it can reach converter and recorderSink
     * through these public fields.
     */
    public final ActivityResultMapper2 converter;
    public final FlowQueries delegate;
    public final PayloadSink recorderSink;

    @Override // app.sensor.FlowQueries
    public final kotlinx.coroutines.flow.Flow getFlowUntil(long interval) {
        return this.delegate.getFlowUntil(interval);
    }

    @Override // app.sensor.FlowQueries
    public final kotlinx.coroutines.flow.Flow getFlowByState(boolean value) {
        return this.delegate.getFlowByState(value);
    }

    public RecordingSensorSource(FlowQueries flowQueries, PayloadSink recordedPhoneDataStore, ActivityResultMapper2 activityResultMapper) {
        Checks.checkParameter(flowQueries, "delegate");
        Checks.checkParameter(recordedPhoneDataStore, "recorderSink");
        Checks.checkParameter(activityResultMapper, "converter");
        this.delegate = flowQueries;
        this.recorderSink = recordedPhoneDataStore;
        this.converter = activityResultMapper;
    }

    @Override // app.sensor.FlowQueries
    public final kotlinx.coroutines.flow.Flow getFlowSince(long interval) {
        // onEach runs the RecordingFlowBlock for each value before emitting that same value
        // downstream, so collectors see the delegate's values unchanged; each call builds a new
        // wrapped flow, and an exception in the block ends the flow for its collector.
        return kotlinx.coroutines.flow.FlowKt.onEach(this.delegate.getFlowSince(interval), new com.dratetec.mobilesdk.sensorengine.internal.RecordingFlowBlock(this, null));
    }
}
