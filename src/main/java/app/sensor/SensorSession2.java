/*
 * Declares a recording session that reports its current mode and running flag. It can suspend to
 * apply a new mode or to refresh, and it exposes its state as a flow.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingMode;

import kotlin.coroutines.Continuation;

public interface SensorSession2 {
    RecordingMode currentState();

    Object apply(RecordingMode mode, Continuation<? super kotlin.Unit> continuation);

    Object refresh(Continuation<? super kotlin.Unit> continuation);

    kotlinx.coroutines.flow.Flow stateFlow();

    boolean isRunning();
}
