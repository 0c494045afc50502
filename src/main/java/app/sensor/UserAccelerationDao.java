/*
 * Storage access for user-acceleration rows: suspending bulk insert, range read and range delete
 * from BaseDataDao, plus a plain varargs insert.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserAccelerationDao extends BaseDataDao<UserAccelerationData> {
    @Override // app.sensor.BaseDataDao
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override // app.sensor.BaseDataDao
    Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<UserAccelerationData>> continuation);

    @Override // app.sensor.BaseDataDao
    Object insertAll(List<UserAccelerationData> list, Continuation<? super kotlin.Unit> continuation);

    /**
     * Takes rows as varargs and does not suspend, unlike insertAll.
     */
    void insert(UserAccelerationData... userAccelerationDataArr);
}
