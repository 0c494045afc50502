package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.LabeledValue;

/** A geofence of a geofencing event, by its request id. */
public final class RecordedGeofenceData implements LabeledValue {
    public final String requestId;

    public RecordedGeofenceData(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String getLabel() {
        return requestId;
    }
}
