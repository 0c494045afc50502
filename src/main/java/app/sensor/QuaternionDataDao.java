/*
 * Data access contract for QuaternionData. It adds a blocking varargs insert to the suspending
 * batch insert, bounded read and range delete that it redeclares from BaseDataDao.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface QuaternionDataDao extends BaseDataDao<QuaternionData> {
    public void insert(QuaternionData... data);

    @Override
    public Object insertAll(List<QuaternionData> list, Continuation<? super kotlin.Unit> continuation);

    @Override
    public Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<QuaternionData>> continuation);

    @Override
    public Object deleteBetween(long start, long end, Continuation<? super kotlin.Unit> continuation);
}
