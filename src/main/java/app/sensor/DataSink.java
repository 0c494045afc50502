/*
 * Suspend-style sink: process takes one HeartbeatReason with its ProcessingOptions, and flush
 * takes only a continuation; both complete with Unit.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface DataSink {
    Object process(HeartbeatReason item, ProcessingOptions target, Continuation<? super Unit> continuation);

    Object flush(Continuation<? super Unit> continuation);
}
