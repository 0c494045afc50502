package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream;

import checks.Checks;

/**
 * Converts location fixes between SensorReading2 and their recorded playback form. A value the fix
 * does not have is recorded as NaN, which RecordedLocationData reads back as absent. The vertical,
 * speed and bearing accuracies exist only from Android 8.0 (API 26) on.
 */
public final class RecordedLocationConverter implements LocationRecordMapper {
    public final DeviceInfo deviceInfo;

    public RecordedLocationConverter(DeviceInfo deviceInfo) {
        Checks.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final RecordedLocationData toLocation(SensorReading2 location, RecordedLocationStream stream) {
        Checks.checkNotNullParameter(location, "location");
        boolean hasAccuracies = this.deviceInfo.getSdkVersion() >= 26;
        // SensorReading2's getters carry scrambled names; see AndroidLocation for what each reads.
        return new RecordedLocationData(stream, location.getLabel(), location.getTimestamp(), location.getElapsedTime(),
                location.getScale(), location.getThreshold(),
                location.isCharging() ? location.getDuration() : Double.NaN,
                location.isEnabled() ? location.getBearing() : Float.NaN,
                location.isMoving() ? location.getAltitude() : Float.NaN,
                location.isSelected() ? location.getVariance() : Float.NaN,
                hasAccuracies && location.isStale() ? location.getAccuracy() : Float.NaN,
                hasAccuracies && location.isValid() ? location.getSpeed() : Float.NaN,
                hasAccuracies && location.isActive() ? location.getHeading() : Float.NaN);
    }

    @Override
    public final SensorReading2 fromLocation(RecordedLocationData recordedData) {
        // Returned as is (null included): RecordedLocationData is itself a SensorReading2.
        return recordedData;
    }
}
