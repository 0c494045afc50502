/*
 * Turns broadcast intents into heartbeat triggers for the downstream collector. A power-connected
 * intent yields a fixed POWERED trigger and a location-provider change asks the generator for one.
 * Any other action emits nothing.
 */
package app.sensor

import android.content.Intent
import android.location.LocationManager
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason
import kotlinx.coroutines.flow.FlowCollector

class IntentHeartbeatFilter(
    val downstream: FlowCollector<Any?>,
    val heartbeatGenerator: HeartbeatGenerator
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast sits outside the try, so a non-Intent value throws here rather than being
        // logged.
        val intent = value as Intent
        var heartbeat: HeartbeatTrigger? = null
        try {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> heartbeat = HeartbeatTrigger(HeartbeatReason.POWERED)
                LocationManager.PROVIDERS_CHANGED_ACTION -> heartbeat = heartbeatGenerator.createHeartbeat()
            }
        } catch (t: Throwable) {
            LogBroadcaster.logError(HeartbeatGenerator::class.java.simpleName,
                "Heartbeat generation failure",
                emptyMap(),
                t)
        }
        if (heartbeat != null) downstream.emit(heartbeat)
    }
}
