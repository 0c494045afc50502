/*
 * Storage contract for MagnetometerData built on BaseDataDao. It re-declares three suspending
 * operations with concrete types: delete by a pair of longs, fetch a list by a pair of longs, and
 * bulk insert. It also adds a varargs insert that takes no Continuation.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;


import java.util.List;

import kotlin.coroutines.Continuation;

public interface MagnetometerDataStore extends BaseDataDao<MagnetometerData> {
    @Override
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<MagnetometerData>> continuation);

    @Override
    Object insertAll(List<MagnetometerData> list, Continuation<? super kotlin.Unit> continuation);

    void insert(MagnetometerData... magnetometerDataArr);
}
