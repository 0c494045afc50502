/*
 * Switches the active data sink to the given SinkKind, suspending until the switch completes.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SinkKind;

import kotlin.coroutines.Continuation;

public interface SensorDataHandler {
    Object switchSink(SinkKind sinkKind, Continuation<? super kotlin.Unit> continuation);
}
