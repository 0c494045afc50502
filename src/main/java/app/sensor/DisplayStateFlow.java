/*
 * Keeps the screen's display state as a shared flow. Screen-on, screen-off and user-present
 * broadcasts are merged, then folded with scan starting from the current display state. The result
 * is shared eagerly in the given scope, with the latest value replayed.
 */
package app.sensor;

import android.view.Display;
import android.view.WindowManager;

import com.dratetec.mobilesdk.sensorengine.internal.DisplayStateMapper;

import checks.Checks;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class DisplayStateFlow implements FlowSource3 {
    public final WindowManager windowManager;
    public final kotlinx.coroutines.flow.SharedFlow stateFlow;

    public DisplayStateFlow(FlowCombiner broadcastFlow, WindowManager windowManager, CoroutineScope scope) {
        Checks.checkParameter(broadcastFlow, "broadcastFlow");
        Checks.checkParameter(scope, "scope");
        // Assigned before getDisplayState runs below; in the reverse order it would read a null
        // manager and seed the flow with 0.
        this.windowManager = windowManager;
        Flow broadcasts = broadcastFlow.combine(SystemBroadcastAction.SCREEN_ON, SystemBroadcastAction.SCREEN_OFF, SystemBroadcastAction.USER_PRESENT);
        // Starts from the current display state and updates it on each broadcast.
        AndroidDisplayState initialState = new AndroidDisplayState(getDisplayState(), null);
        DisplayStateMapper mapper = new DisplayStateMapper(this, null);
        // Sharing starts at once rather than on the first subscriber, and a replay of 1 gives each
        // new collector the latest state straight away.
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.scan(broadcasts, initialState, mapper), scope,
                kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1);
    }

    @Override // app.sensor.FlowSource3
    public final Flow flow() {
        return this.stateFlow;
    }

    public final int getDisplayState() {
        Display defaultDisplay;
        WindowManager windowManager = this.windowManager;
        // A missing window manager or default display yields 0 instead of throwing.
        if (windowManager == null || (defaultDisplay = windowManager.getDefaultDisplay()) == null) {
            return 0;
        }
        return defaultDisplay.getState();
    }
}
