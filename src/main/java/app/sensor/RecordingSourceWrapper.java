/*
 * Wraps another FlowFactory. createFlow forwards the same sensor type and configuration but
 * replaces the caller's extractor with a RecordingExtractor built from this wrapper and that
 * extractor, so the recorder sink and converter held here can be reached while data is extracted.
 */
package app.sensor;

import app.runtime.KotlinChecks;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingExtractor;

public final class RecordingSourceWrapper implements FlowFactory {
    public final FlowFactory delegate;
    public final PayloadSink recorderSink;
    public final SensorEventConverter converter;

    public RecordingSourceWrapper(FlowFactory delegate, PayloadSink recorderSink, SensorEventConverter converter) {
        KotlinChecks.checkNotNullParameter(delegate, "delegate");
        KotlinChecks.checkNotNullParameter(recorderSink, "recorderSink");
        KotlinChecks.checkNotNullParameter(converter, "converter");
        this.delegate = delegate;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }

    @Override
    public final <T> kotlinx.coroutines.flow.Flow createFlow(int sensorType, ScalarTupleConfiguration config, functions.Function1Like extractData) {
        KotlinChecks.checkNotNullParameter(config, "config");
        KotlinChecks.checkNotNullParameter(extractData, "extractData");
        // The delegate's flow is returned as it is, so its buffering and threading stay unchanged.
        return this.delegate.createFlow(sensorType, config, new RecordingExtractor(this, extractData));
    }
}
