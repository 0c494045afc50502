package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.HeartbeatGenerator
import app.sensor.HeartbeatTrigger

internal class StateEmitLambda(
    private val owner: HeartbeatGenerator,
    private val reason: TickBatch,
) {
    suspend fun run() {
        // May suspend here until heartbeatEvents accepts the trigger.
        owner.heartbeatEvents.emit(HeartbeatTrigger(reason))
    }
}
