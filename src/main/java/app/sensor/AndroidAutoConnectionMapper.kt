/*
 * Turns each incoming broadcast Intent into an AndroidAutoConnectedEvent stamped with the
 * adapter's current time.
 */
package app.sensor

import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import kotlinx.coroutines.flow.FlowCollector

class AndroidAutoConnectionMapper(
    private val delegate: FlowCollector<AndroidAutoConnectedEvent>,
    private val adapter: BroadcastFlowAdapter,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Intent)
        delegate.emit(AndroidAutoConnectedEvent(
            adapter.timeProvider.currentTime()
        ))
    }
}
