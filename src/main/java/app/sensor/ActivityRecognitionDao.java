package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.List;

import kotlin.coroutines.Continuation;


public interface ActivityRecognitionDao extends BaseDataDao<ActivityRecognitionData> {

    /**
     * getBetween and deleteBetween both take a row range bounded by startRow and endRow.
     */
    @Override
    Object getBetween(long startRow, long endRow,
            Continuation<? super List<ActivityRecognitionData>> $completion);

    @Override
    Object deleteBetween(long startRow, long endRow,
            Continuation<? super kotlin.Unit> $completion);

    @Override
    Object insertAll(List<ActivityRecognitionData> items, Continuation<? super kotlin.Unit> $completion);

    /**
     * Non-suspending varargs insert, unlike the suspending insertAll.
     */
    void insert(ActivityRecognitionData... items);
}
