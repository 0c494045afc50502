package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SinkRecord;

import kotlin.coroutines.Continuation;
import support.UnitValue;

/**
 * Suspend-style sink; every call returns its result through the continuation.
 */
public interface DataSink {
    Object process(SinkRecord item, SinkTarget target, Continuation<? super UnitValue> continuation);

    Object flush(Continuation<? super UnitValue> continuation);
}
