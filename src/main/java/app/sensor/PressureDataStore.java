/*
 * Storage contract for PressureData rows. The three inherited BaseDataDao operations are
 * redeclared with PressureData types as Kotlin suspend functions taking a Continuation, and insert
 * adds a non-suspending varargs write.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

import java.util.List;

public interface PressureDataStore extends BaseDataDao<PressureData> {
    @Override // app.sensor.BaseDataDao
    Object deleteBetween(long start, long end, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Override // app.sensor.BaseDataDao
    Object getBetween(long limit, long beforeTimestamp, kotlin.coroutines.Continuation<? super List<PressureData>> continuation);

    @Override // app.sensor.BaseDataDao
    Object insertAll(List<PressureData> items, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void insert(PressureData... pressureData);
}
