/*
 * Declares storage calls for HeartbeatData records. Every method except insert follows the Kotlin
 * suspend convention of taking a Continuation and returning Object, while insert takes a varargs
 * array and returns nothing.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface HeartbeatDao3 extends BaseDataDao<HeartbeatData> {

    Object deleteAll(Continuation<? super kotlin.Unit> continuation);

    Object loadAll(Continuation<? super List<HeartbeatData>> continuation);

    void insert(HeartbeatData... heartbeatDataArr);

    @Override
    Object deleteBetween(long from, long to, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object insertAll(List<HeartbeatData> list, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<HeartbeatData>> continuation);
}
