/*
 * Read-only view of a geofencing event: event type, triggering geofences and location, error code
 * and validity.
 */
package app.sensor;

import java.util.List;

public interface GeofencingEventSource {
    int getEventType();
    List<LabeledValue> getGeofences();
    SensorReading2 getLocation();
    int getErrorCode();
    boolean isValid();
}
