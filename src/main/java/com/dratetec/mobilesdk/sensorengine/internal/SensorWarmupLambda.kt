package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngine2

import kotlinx.coroutines.CoroutineScope

/**
 * Stops the foreground service controller held by [holder].
 *
 * @property holder instance that holds the foreground service controller
 */
internal class SensorWarmupLambda(
    private val holder: SensorEngine2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The controller is read from holder at call time, and stop runs on each invocation.
        this.holder.foregroundServiceController.stop()
    }
}
