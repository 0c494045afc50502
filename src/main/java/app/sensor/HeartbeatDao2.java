/*
 * Suspending contract for uploading a batch of heartbeat records, completing with Unit.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface HeartbeatDao2 {
    Object upload(List<HeartbeatData> list, Continuation<? super kotlin.Unit> continuation);
}
