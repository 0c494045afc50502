package app.sensor;

import checks.Checks;

/**
 * Only updates(long) is changed, and the other two queries go straight to the delegate.
 */
public final class RecordingSensorSource implements FlowQueries {
    public final ActivityResultMapper2 converter;
    public final FlowQueries delegate;
    public final Recorder recorderSink;

    @Override // app.sensor.FlowQueries
    public final kotlinx.coroutines.flow.h_2 secondaryUpdates(long interval) {
        return this.delegate.secondaryUpdates(interval);
    }

    @Override // app.sensor.FlowQueries
    public final kotlinx.coroutines.flow.h_2 updates(boolean value) {
        return this.delegate.updates(value);
    }

    public RecordingSensorSource(FlowQueries flowQueries, Recorder recordedPhoneDataStore, ActivityResultMapper2 activityResultMapper) {
        Checks.checkParameter(flowQueries, "delegate");
        Checks.checkParameter(recordedPhoneDataStore, "recorderSink");
        Checks.checkParameter(activityResultMapper, "converter");
        this.delegate = flowQueries;
        this.recorderSink = recordedPhoneDataStore;
        this.converter = activityResultMapper;
    }

    @Override // app.sensor.FlowQueries
    public final kotlinx.coroutines.flow.h_2 updates(long interval) {
        // The block is built with this source, which gives it the recorderSink and the converter.
        // It is combined with the delegate's flow for the same interval.
        return kotlinx.coroutines.channels.j_2.G(new com.dratetec.mobilesdk.sensorengine.internal.RecordingFlowBlock(this, null), this.delegate.updates(interval));
    }
}
