/*
 * Converts between live geofencing events and their recorded form. toRecordedEvent copies the
 * event type, error code and validity as they are. It turns each geofence into a
 * RecordedGeofenceData that carries its label, and it converts the triggering location through the
 * injected LocationRecordMapper with RecordedLocationStream.B. toGeofenceEvent converts nothing:
 * it returns the recorded object itself, which the return type shows is already a
 * GeofencingEventSource.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream;

import java.util.ArrayList;

import checks.Checks;

public final class GeofencingEventConverter implements GeofencingEventMapper {
    public final LocationRecordMapper converter;

    public GeofencingEventConverter(LocationRecordMapper recordedLocationConverter) {
        Checks.checkNotNullParameter(recordedLocationConverter, "recordedLocationConverter");
        this.converter = recordedLocationConverter;
    }

    @Override
    public final RecordedGeofencingEventData toRecordedEvent(GeofencingEventSource event) {
        Checks.checkNotNullParameter(event, "event");
        int eventType = event.getEventType();

        // Stays null when the event has no geofence list, so a missing list and an empty list stay
        // distinct in the recorded data.
        ArrayList recordedGeofences = null;
        Iterable geofences = event.getGeofences();
        if (geofences != null) {
            // Sized to the source's element count when it is a collection, otherwise to 10.
            recordedGeofences = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(geofences, 10));
            for (LabeledValue geofence : (Iterable<LabeledValue>) geofences) {
                recordedGeofences.add(new RecordedGeofenceData(geofence.getLabel()));
            }
        }

        SensorReading2 location = event.getLocation();
        RecordedLocationData targetLocation = null;
        // A null location is kept as null rather than passed to the converter.
        if (location != null) {
            targetLocation = this.converter.toLocation(location, RecordedLocationStream.B);
        }

        int errorCode = event.getErrorCode();
        boolean isValid = event.isValid();

        return new RecordedGeofencingEventData(eventType, targetLocation, recordedGeofences, errorCode, isValid);
    }

    @Override
    public final GeofencingEventSource toGeofenceEvent(RecordedGeofencingEventData recordedData) {
        Checks.checkNotNullParameter(recordedData, "recordedData");
        return recordedData;
    }
}
