/*
 * Converts between RecordedPhoneData and an int index. getRecordedData wraps the index in a new
 * object on each call, and indexOfData reads it back through getIndex.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;

import util.Checks;

public final class RecordedPhoneDataFactory implements RecordedPhoneDataStore {
    @Override
    public final int indexOfData(RecordedPhoneData recordedData) {
        Checks.checkNotNullParameter(recordedData, "recordedData");
        return recordedData.getIndex();
    }

    @Override
    public final RecordedPhoneData getRecordedData(int index) {
        return new RecordedPhoneData(index);
    }
}
