/*
 * Storage access for gyroscope rows: suspending bulk insert, range read and range delete from
 * BaseDataDao, plus a plain varargs insert.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GyroscopeDao extends BaseDataDao<GyroscopeData> {
    @Override // app.sensor.BaseDataDao
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override // app.sensor.BaseDataDao
    Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<GyroscopeData>> continuation);

    @Override // app.sensor.BaseDataDao
    Object insertAll(List<GyroscopeData> list, Continuation<? super kotlin.Unit> continuation);

    void insert(GyroscopeData... gyroscopeDataArr);
}
