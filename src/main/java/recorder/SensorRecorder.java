package recorder;

import kotlin.Unit;
import com.dratetec.mobilesdk.sensorengineinterface.internal.TrackingState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * A recorder that can be switched on, overridden, reset, told the tracking state and sent
 * commands; DispatchingDelegate moves each of these suspending calls onto a dispatcher.
 */
public interface SensorRecorder {
    Object setEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Object setOverride(boolean override, Continuation<? super Unit> continuation);

    Object reset(Continuation<? super Unit> continuation);

    Flow states();

    Object setTrackingState(TrackingState trackingState, Continuation<? super Unit> continuation);

    Object submit(RecorderCommand command, Continuation<? super Unit> continuation);

    Flow events();
}
