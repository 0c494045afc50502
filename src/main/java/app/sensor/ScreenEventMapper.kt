/*
 * Turns each OS screen state into one of four UI events, chosen by whether the screen is on and
 * whether it is locked, and emits that event downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenEventMapper(
    private val downstream: FlowCollector<UiTuple.UiEvent>,
    private val screenMonitor: ScreenStateFlowProvider
) : FlowCollector<OsScreenState> {

    override suspend fun emit(value: OsScreenState) {
        // For example, screen off and unlocked gives SCREEN_OFF_UNLOCKED, and screen on and locked
        // gives SCREEN_ON_LOCKED.
        val screenEvent = if (value.isScreenOn) {
            if (value.isLocked) UiTuple.UiEvent.SCREEN_ON_LOCKED
            else UiTuple.UiEvent.SCREEN_ON_UNLOCKED
        } else {
            if (value.isLocked) UiTuple.UiEvent.SCREEN_OFF_LOCKED
            else UiTuple.UiEvent.SCREEN_OFF_UNLOCKED
        }
        downstream.emit(screenEvent)
    }
}
