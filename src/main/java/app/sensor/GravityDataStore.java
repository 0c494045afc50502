/*
 * Storage contract for GravityData rows. The three inherited BaseDataDao operations are redeclared
 * with GravityData types as Kotlin suspend functions taking a Continuation, and insert adds a
 * non-suspending varargs write.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

import java.util.List;

public interface GravityDataStore extends BaseDataDao<GravityData> {
    @Override // app.sensor.BaseDataDao
    Object deleteBetween(long start, long end, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    @Override // app.sensor.BaseDataDao
    Object getBetween(long limit, long beforeTimestamp, kotlin.coroutines.Continuation<? super List<GravityData>> continuation);

    @Override // app.sensor.BaseDataDao
    Object insertAll(List<GravityData> items, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void insert(GravityData... gravityData);
}
