package app.sensor

import app.util.HashUtil
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector

class ScreenUnlockInfractionCollector(
    private val downstream: FlowCollector<InfractionData>,
    val source: DisplayTimeFlow,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The offset is computed for the same instant as the timestamp, so both describe one
        // moment.
        val time = source.timeProvider.now()
        val offset = source.timeProvider.offsetAt(time)
        downstream.emit(InfractionData("SCREEN_UNLOCKED", HashUtil.unwrap(source.displayWrapper), offset, value, time))
    }
}
