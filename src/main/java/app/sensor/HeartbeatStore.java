/*
 * Suspend-based storage for HeartbeatData. loadHeartbeats completes with a list, saveHeartbeats
 * writes a list, and deleteHeartbeats removes given entries, each completing through its
 * continuation.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface HeartbeatStore {
    Object loadHeartbeats(Continuation<? super List<HeartbeatData>> continuation);

    Object saveHeartbeats(List<HeartbeatData> list, Continuation<? super kotlin.Unit> continuation);

    /** Deletes the given heartbeats (read from this store), once uploaded. */
    Object deleteHeartbeats(List<HeartbeatData> list, Continuation<? super kotlin.Unit> continuation);
}
