package app.sensor;

import base.UnitValue;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspending batch insert for heartbeat records.
 */
public interface HeartbeatDao2 {
    Object insertAll(List<HeartbeatData> list, Continuation<? super UnitValue> continuation);
}
