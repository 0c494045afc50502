package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ScalarTupleConfiguration
import app.sensor.SensorEventForwarder
import app.sensor.SensorFlowProvider2
import functions.Function1Like
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * Body of the callback flow of one hardware sensor: registers a listener for the default sensor
 * of [sensorType] at the configured rate (hertz), sends each event through [extractData] and
 * unregisters when the flow is closed. A missing sensor or a refused registration fails the flow.
 */
internal class SensorEventsProducer(
    private val owner: SensorFlowProvider2,
    private val sensorType: Int,
    private val config: ScalarTupleConfiguration,
    private val extractData: Function1Like<*, *>,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val sensorManager = owner.sensorManager
        val sensor = sensorManager.getDefaultSensor(sensorType) ?: throw HardwareSensorNullException(sensorType)
        val listener = SensorEventForwarder(scope, extractData)
        val samplingPeriodUs = (1_000_000 / config.value).toInt()
        if (!sensorManager.registerListener(listener, sensor, samplingPeriodUs, owner.handlerProvider.handler)) {
            throw ListenerRegistrationException(sensorType)
        }
        scope.awaitClose { sensorManager.unregisterListener(listener) }
    }
}
