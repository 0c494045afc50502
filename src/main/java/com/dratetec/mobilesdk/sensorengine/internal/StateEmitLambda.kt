/*
 * Emits a HeartbeatTrigger wrapping the stored reason into the owner's heartbeatEvents, as a
 * suspending block that takes a coroutine scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.HeartbeatGenerator
import app.sensor.HeartbeatTrigger

internal class StateEmitLambda(
    private val owner: HeartbeatGenerator,
    private val reason: HeartbeatReason, continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        owner.heartbeatEvents.emit(HeartbeatTrigger(reason))
    }
}
