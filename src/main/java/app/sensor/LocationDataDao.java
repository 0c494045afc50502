package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * DAO interface for interacting with {@link LocationData} records.
 */
public interface LocationDataDao extends BaseDataDao<LocationData> {
    /**
     * These override BaseDataDao with the element type fixed to LocationData. The suspending forms
     * finish through the continuation.
     */
    @Override
    Object deleteBetween(long fromTime, long toTime, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object insertAll(List<LocationData> data, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long count, long timeStampEpochBefore, Continuation<? super List<LocationData>> continuation);

    /**
     * Inserts all specified {@link LocationData} into the database.
     *
     * @param data One or more {@link LocationData} objects to insert.
     */
    void insert(LocationData... data);
}
