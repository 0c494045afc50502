package app.sensor;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import checks.Checks;

/**
 * Wraps a geofencing event for recording; every field is read once in the constructor.
 */
public final class RecordedGeofencingEvent implements GeofencingEventSource {
    public final int eventType;
    public final AndroidLocation location;
    public final ArrayList geofences;
    public final int requestId;
    public final boolean valid;

    public RecordedGeofencingEvent(androidx.activity.result.h_2 geofenceEvent) {
        this.eventType = geofenceEvent.b;
        Location eventLocation = (Location) geofenceEvent.d;
        ArrayList parameters = null;
        // The location is wrapped only when present, otherwise null.
        this.location = eventLocation != null ? new AndroidLocation(eventLocation) : null;
        Iterable triggeringGeofences = (List) geofenceEvent.c;
        // A missing geofence list stays null rather than becoming empty.
        if (triggeringGeofences != null) {
            ArrayList sources = new ArrayList(kotlin.collections.o_2.J(triggeringGeofences, 10));
            for (com.google.android.gms.location.e_2 geofence : (Iterable<com.google.android.gms.location.e_2>) triggeringGeofences) {
                Checks.checkNotNullExpressionValue(geofence, "it");
                sources.add(new GeofenceRequestId(geofence));
            }

            parameters = sources;
        }

        this.geofences = parameters;
        this.requestId = geofenceEvent.a;
        // A request ID of -1 marks the event invalid; any other value, including 0, is valid.
        this.valid = this.requestId != -1;
    }

    @Override
    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }

    @Override
    public final List getGeofences() {
        return this.geofences;
    }

    @Override
    public final SensorReading2 getLocation() {
        return this.location;
    }

    @Override
    public final int getRequestId() {
        return this.requestId;
    }
}
