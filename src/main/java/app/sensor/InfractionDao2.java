/*
 * Narrows BaseDataDao to InfractionData by redeclaring each inherited method with the concrete
 * element type. It covers the blocking varargs insert, the range delete, the limited read before a
 * timestamp and the batch insert.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface InfractionDao2 extends BaseDataDao<InfractionData> {
   void insert(InfractionData... items);

   @Override
   Object deleteBetween(long fromTime, long toTime, Continuation<? super kotlin.Unit> continuation);

   @Override
   Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<InfractionData>> continuation);

   @Override
   Object insertAll(List<InfractionData> items, Continuation<? super kotlin.Unit> continuation);
}
