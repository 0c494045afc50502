/*
 * Data-access contract for SignificantMotionData rows. It offers suspending reads, bulk inserts
 * and range deletes that complete through a continuation, plus one blocking varargs insert. In
 * getBetween, the row limit comes before the upper timestamp bound.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;


import java.util.List;

import kotlin.coroutines.Continuation;

public interface SignificantMotionDao2 extends BaseDataDao<SignificantMotionData> {

    @Override
    public abstract Object getBetween(long limit, long maxTimestamp, Continuation<? super List<SignificantMotionData>> continuation);

    public abstract void insert(SignificantMotionData... significantMotionDataArr);

    @Override
    public abstract Object insertAll(List<SignificantMotionData> list, Continuation<? super kotlin.Unit> continuation);

    @Override
    public abstract Object deleteBetween(long startMs, long endMs, Continuation<? super kotlin.Unit> continuation);
}
