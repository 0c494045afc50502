package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SinkKind;

import common.Done;
import kotlin.coroutines.Continuation;

/**
 * Suspending handler called with the sink kind to process.
 */
public interface SensorDataHandler {
    Object handle(SinkKind sinkKind, Continuation<? super Done> continuation);
}
