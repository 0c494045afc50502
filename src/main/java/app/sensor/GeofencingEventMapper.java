/*
 * Converts between live geofencing events and their recorded form, with one method for each
 * direction.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;

public interface GeofencingEventMapper {
    RecordedGeofencingEventData toRecordedEvent(GeofencingEventSource event);

    GeofencingEventSource toGeofenceEvent(RecordedGeofencingEventData data);
}
