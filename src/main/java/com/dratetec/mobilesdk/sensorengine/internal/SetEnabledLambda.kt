package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate

import recorder.SensorRecorder

/**
 * Passes [enabled] to the [SensorRecorder] held by [holder].
 *
 * @property holder instance that holds a [SensorRecorder]
 * @property enabled value passed to the recorder
 */
class SetEnabledLambda(
    private val holder: DispatchingDelegate,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The delegate is read when the lambda runs, so the recorder current at that moment
        // receives the value.
        this.holder.delegate.setEnabled(this.enabled)
    }
}
