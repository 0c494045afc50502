/*
 * Converts activity recognition results between the live TupleBatch form and the recorded form
 * used for playback; toRecordedData builds new objects, while toActivityData returns its argument
 * unchanged.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDetectedActivityData;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import support.Checks;

public final class ActivityResultMapper implements ActivityResultMapper2 {
    @Override
    public RecordedActivityRecognitionResultData toRecordedData(TupleBatch result) {
        Checks.checkParameter(result, "result");
        long timestamp = result.getTimestamp();
        Iterable items = result.getItems();
        // The list is presized to the item count when items is a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (PairedValues pairedValues : (Iterable<PairedValues>) items) {
            // Argument order is swapped: each pair's second value goes first.
            arrayList.add(new RecordedDetectedActivityData(pairedValues.getSecondValue(), pairedValues.getFirstValue()));
        }
        return new RecordedActivityRecognitionResultData(timestamp, arrayList);
    }

    @Override
    public TupleBatch toActivityData(RecordedActivityRecognitionResultData recordedData) {
        Checks.checkParameter(recordedData, "recordedData");
        // No copy is made, because the recorded object is itself a TupleBatch.
        return recordedData;
    }
}
