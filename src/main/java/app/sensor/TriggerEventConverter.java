/*
 * Converts trigger events to recorded form by copying the timestamp and sensor type. It converts
 * back by returning the recorded object itself, which already serves as a TimedValue.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;

import checks.Checks;

public final class TriggerEventConverter implements TriggerEventMapper {
    @Override
    public final RecordedTriggerEventData toRecorded(TimedValue triggerEvent) {
        Checks.checkNotNullParameter(triggerEvent, "triggerEvent");
        return new RecordedTriggerEventData(triggerEvent.getTimestamp(), triggerEvent.getSensorType());
    }

    @Override
    public final TimedValue fromRecorded(RecordedTriggerEventData recordedData) {
        Checks.checkNotNullParameter(recordedData, "recordedData");
        return recordedData;
    }
}
