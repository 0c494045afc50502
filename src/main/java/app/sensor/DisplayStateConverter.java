/*
 * Converts between live BatteryState values and recorded display-state playback data, in both
 * directions.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;

public interface DisplayStateConverter {

    public BatteryState toDisplayState(RecordedDisplayStateData recordedDisplayData);

    public RecordedDisplayStateData toRecordedData(BatteryState batteryInfo);

}
