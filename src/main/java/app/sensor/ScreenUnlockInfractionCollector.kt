/*
 * Wraps each emitted Int as a SCREEN_UNLOCKED InfractionData and passes it to the downstream
 * collector.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector

class ScreenUnlockInfractionCollector(
    private val downstream: FlowCollector<InfractionData>,
    val source: DisplayTimeFlow,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val time = source.timeProvider.currentMillis
        // The offset uses the same instant read above, so both time fields agree.
        val offset = source.timeProvider.getOffsetHours(time)
        downstream.emit(InfractionData("SCREEN_UNLOCKED", source.filterEngineTimeProvider.currentTime(), offset, value, 0, time))
    }
}
