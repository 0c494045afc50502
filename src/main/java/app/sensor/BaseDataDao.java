/*
 * Generic DAO contract for BaseData records: a blocking varargs insert, plus a suspending batch
 * insert, a suspending delete over a time range and a suspending limited read before a timestamp.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BaseDataDao<T extends BaseData> {
   void insert(T... items);

   Object deleteBetween(long fromTime, long toTime, Continuation<? super kotlin.Unit> continuation);

   Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<T>> continuation);

   Object insertAll(List<T> items, Continuation<? super kotlin.Unit> continuation);
}
