/*
 * Data access contract for ActivityRecognitionData rows, built on BaseDataDao; the suspending
 * members appear in compiled form, each taking a Continuation and returning Object.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.List;

import kotlin.coroutines.Continuation;


public interface ActivityRecognitionDao extends BaseDataDao<ActivityRecognitionData> {

    /**
     * getBetween takes a row limit and a time bound; deleteBetween a time range.
     */
    @Override
    Object getBetween(long limit, long beforeTimestamp,
            Continuation<? super List<ActivityRecognitionData>> $completion);

    @Override
    Object deleteBetween(long fromTime, long toTime,
            Continuation<? super kotlin.Unit> $completion);

    @Override
    Object insertAll(List<ActivityRecognitionData> items, Continuation<? super kotlin.Unit> $completion);

    /**
     * Unlike the other members, insert takes varargs and is a plain, non-suspending call with no
     * Continuation.
     */
    void insert(ActivityRecognitionData... items);
}
