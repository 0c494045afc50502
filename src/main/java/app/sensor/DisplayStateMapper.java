/*
 * Converts between recorded display-state data and BatteryState in both directions. toDisplayState
 * returns the recorded object itself, which is already a BatteryState. toRecordedData copies the
 * status and charging flag into a new record.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;

public final class DisplayStateMapper implements DisplayStateConverter {

    @Override
    public BatteryState toDisplayState(RecordedDisplayStateData recordedData) {

        checks.Checks.checkNotNullParameter(recordedData, "recordedData");

        return recordedData;
    }

    @Override
    public RecordedDisplayStateData toRecordedData(BatteryState displayState) {

        checks.Checks.checkNotNullParameter(displayState, "displayState");

        return new RecordedDisplayStateData(displayState.getStatus(), displayState.isCharging());
    }
}
