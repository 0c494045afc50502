package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LogBroadcaster
import app.sensor.SensorTriggerEvent
import kotlin.coroutines.Continuation

/** Logs each trigger event as it passes through the trigger sensor flow. */
internal class SensorFlowBlock(arity: Int, continuation: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        val sensorType = (event as? SensorTriggerEvent)?.sensorType
        LogBroadcaster.logDebug(
            SensorFlowBlock::class.java.simpleName,
            "Trigger sensor event",
            mapOf("sensorType" to sensorType.toString()),
        )
    }
}
