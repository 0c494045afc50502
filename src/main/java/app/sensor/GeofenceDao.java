/*
 * Data access for GeofenceData. It narrows BaseDataDao's suspending range query, bulk insert and
 * range delete to geofences, and adds a non-suspending varargs insert.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GeofenceDao
        extends BaseDataDao<GeofenceData> {
    @Override
    Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<GeofenceData>> $completion);

    void insert(GeofenceData... items);

    @Override
    Object insertAll(List<GeofenceData> list, Continuation<? super kotlin.Unit> $completion);

    @Override
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> $completion);
}
