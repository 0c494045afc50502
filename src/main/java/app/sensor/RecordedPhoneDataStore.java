/*
 * Maps RecordedPhoneData entries to integer indexes and back, via indexOfData and getRecordedData.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;

public interface RecordedPhoneDataStore {

    int indexOfData(RecordedPhoneData recordedPhoneData);

    RecordedPhoneData getRecordedData(int index);
}
