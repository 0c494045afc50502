/*
 * Converts recorded trigger event data to a TimedValue and back, one value per call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;

public interface TriggerEventMapper {
    TimedValue fromRecorded(RecordedTriggerEventData recordedTriggerEventData);

    RecordedTriggerEventData toRecorded(TimedValue timedValue);
}
