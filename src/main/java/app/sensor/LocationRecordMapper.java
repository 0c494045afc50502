/*
 * Converts between recorded playback location data and SensorReading2 readings; the reverse
 * direction also takes the recorded location stream.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream;

public interface LocationRecordMapper {
    SensorReading2 fromLocation(RecordedLocationData recordedLocationData);

    RecordedLocationData toLocation(SensorReading2 sensorReading2, RecordedLocationStream recordedLocationStream);
}
