/*
 * Captures a Play services GeofencingEvent as a GeofencingEventSource by reading its transition,
 * triggering location, triggering geofences and error code once, at construction. The location is
 * wrapped in AndroidLocation and each geofence in GeofenceRequestId, and validity is worked out
 * from the error code. The getters only return these stored values.
 */
package app.sensor;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import checks.Checks;

public final class RecordedGeofencingEvent implements GeofencingEventSource {
    public final int eventType;
    public final AndroidLocation location;
    public final ArrayList geofences;
    public final int errorCode;
    public final boolean valid;

    public RecordedGeofencingEvent(com.google.android.gms.location.GeofencingEvent geofenceEvent) {
        this.eventType = geofenceEvent.getGeofenceTransition();
        Location eventLocation = geofenceEvent.getTriggeringLocation();
        // Stays null when the event has no triggering geofence list, so getGeofences can return
        // null as well as an empty list.
        ArrayList parameters = null;
        this.location = eventLocation != null ? new AndroidLocation(eventLocation) : null;
        List<com.google.android.gms.location.Geofence> triggeringGeofences = geofenceEvent.getTriggeringGeofences();
        if (triggeringGeofences != null) {
            // Sized to the triggering list's element count.
            ArrayList sources = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(triggeringGeofences, 10));
            for (com.google.android.gms.location.Geofence geofence : triggeringGeofences) {
                // Fails fast on a null element in the triggering list instead of wrapping null.
                Checks.checkNotNullExpressionValue(geofence, "it");
                sources.add(new GeofenceRequestId(geofence));
            }

            parameters = sources;
        }

        this.geofences = parameters;
        this.errorCode = geofenceEvent.getErrorCode();
        // An error code of -1 (no error) marks the event valid; any other value, including 0, is invalid.
        this.valid = this.errorCode == -1;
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
    public final int getErrorCode() {
        return this.errorCode;
    }
}
