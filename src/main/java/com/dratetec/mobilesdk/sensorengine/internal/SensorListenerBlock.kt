package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEventFlowSource
import app.sensor.SignificantMotionListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * Body of the callback flow of one trigger sensor (significant motion): arms the default sensor of
 * [sensorType] with a listener that re-arms itself after each trigger, and cancels the trigger when
 * the flow is closed. A missing sensor or a refused request fails the flow.
 */
internal class SensorListenerBlock(
    private val owner: SensorEventFlowSource,
    private val sensorType: Int,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val sensorManager = owner.sensorManager
        val sensor = sensorManager.getDefaultSensor(sensorType) ?: throw HardwareSensorNullException(sensorType)
        val listener = SignificantMotionListener(scope, owner, sensorType)
        if (!sensorManager.requestTriggerSensor(listener, sensor)) {
            throw ListenerRegistrationException(sensorType)
        }
        scope.awaitClose { sensorManager.cancelTriggerSensor(listener, sensor) }
    }
}
