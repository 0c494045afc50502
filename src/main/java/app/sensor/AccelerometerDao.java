/*
 * Suspending data-access operations for AccelerometerData rows: delete a timestamp range, insert
 * in bulk, read a bounded batch before a timestamp, and look up the smallest stored id.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AccelerometerDao extends BaseDataDao<AccelerometerData> {
    @Override
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object insertAll(List<AccelerometerData> items, Continuation<? super kotlin.Unit> continuation);

    /**
     * Declared only here, not in BaseDataDao; the smallest id arrives through the continuation.
     */
    Object getMinId(Continuation<? super Long> continuation);

    @Override
    Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<AccelerometerData>> continuation);

    /**
     * Unlike the other methods, this insert takes no Continuation and returns nothing.
     */
    void insert(AccelerometerData... items);

}
