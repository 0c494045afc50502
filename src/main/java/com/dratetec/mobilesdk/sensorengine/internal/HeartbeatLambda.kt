package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.HeartbeatGenerator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Flush of the heartbeat generator: emits a heartbeat when the permissions changed since the last
 * snapshot (the first run included); with nothing changed it emits nothing.
 */
internal class HeartbeatLambda(
    private val generator: HeartbeatGenerator,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val heartbeat = generator.createHeartbeat()
        if (heartbeat != null) {
            generator.heartbeatEvents.emit(heartbeat)
        }
    }
}
