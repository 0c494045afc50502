/*
 * Wraps another geofence source so that each item it emits also passes through a
 * GeofenceRecordingStep bound to this recorder. The step can reach the recorder's public sink and
 * converter. The items themselves reach the collector of the returned flow untransformed.
 */
package app.sensor;

import com.google.android.gms.location.GeofencingRequest;
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceRecordingStep;

import kotlinx.coroutines.flow.Flow;

import util.Checks;

public final class GeofenceRecorder implements GeofenceSource2 {
    public final GeofenceSource2 delegate;
    public final PayloadSink recorderSink;
    public final GeofencingEventMapper converter;

    public GeofenceRecorder(GeofenceSource2 delegate, PayloadSink recorderSink, GeofencingEventMapper converter) {
        Checks.checkParameter(delegate, "delegate");
        Checks.checkParameter(recorderSink, "recorderSink");
        Checks.checkParameter(converter, "converter");
        this.delegate = delegate;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }

    @Override
    public final Flow watchGeofences(final GeofencingRequest geofencingRequest) {
        Checks.checkParameter(geofencingRequest, "requests");
        // onEach runs the step before each value goes downstream, and nothing happens until the
        // returned flow is collected.
        return kotlinx.coroutines.flow.FlowKt.onEach(delegate.watchGeofences(geofencingRequest), new GeofenceRecordingStep(GeofenceRecorder.this, null));
    }
}
