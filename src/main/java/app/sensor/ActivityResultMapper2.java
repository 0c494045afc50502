/*
 * Declares a two-way conversion between recorded activity-recognition result data and a
 * TupleBatch, one method per direction.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;

public interface ActivityResultMapper2 {
   TupleBatch toActivityData(RecordedActivityRecognitionResultData recordedData);

   RecordedActivityRecognitionResultData toRecordedData(TupleBatch activityData);
}
