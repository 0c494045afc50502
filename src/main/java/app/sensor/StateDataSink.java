/*
 * Receives state data through a suspending call and can be switched on or off.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

public interface StateDataSink {
    Object recordState(StateData stateData, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    void setEnabled(boolean enabled);
}
