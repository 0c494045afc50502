/*
 * Holds a geofencing event for playback and serves it through GeofencingEventSource. It gives the
 * event type, the geofences viewed as labeled values, the recorded location as a SensorReading2,
 * the error code and the validity flag. Replaying it shifts only the nested location.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.GeofencingEventSource;
import app.sensor.LabeledValue;
import app.sensor.SensorReading2;

import java.util.List;

/**
 * A geofencing event: its transition, the location that triggered it (null when none), the
 * geofences (null when none), the error code and whether it was valid.
 */
public final class RecordedGeofencingEventData implements Payload, GeofencingEventSource {
    public final PayloadType type = PayloadType.GEOFENCING_EVENT;
    public final int eventType;
    public final RecordedLocationData location;
    public final List<RecordedGeofenceData> geofences;
    public final int requestId;
    public final boolean valid;

    public RecordedGeofencingEventData(int eventType, RecordedLocationData location, List<RecordedGeofenceData> geofences, int requestId, boolean valid) {
        this.eventType = eventType;
        this.location = location;
        this.geofences = geofences;
        this.requestId = requestId;
        this.valid = valid;
    }

    @Override
    public PayloadType getType() {
        return type;
    }

    @Override
    public Payload build(long offsetMillis, long offsetNanos) {
        // The location carries both clock times, so it is shifted with both offsets, and a null
        // location stays null. The cast holds because RecordedLocationData.build returns a new
        // RecordedLocationData.
        RecordedLocationData shifted = location == null ? null : (RecordedLocationData) location.build(offsetMillis, offsetNanos);
        // The geofences list is passed along as is, so the copy and the original share it.
        return new RecordedGeofencingEventData(eventType, shifted, geofences, requestId, valid);
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public List<LabeledValue> getGeofences() {
        return (List) geofences;
    }

    @Override
    public SensorReading2 getLocation() {
        return location;
    }

    @Override
    public int getErrorCode() {
        // Reports the fourth constructor value, held in requestId, as the error code.
        return requestId;
    }

    @Override
    public boolean isValid() {
        return valid;
    }
}
