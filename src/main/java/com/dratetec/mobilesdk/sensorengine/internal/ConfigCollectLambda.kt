package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SdkInitializer

import com.google.firebase.sessions.r_2

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the configuration flow of [holder].
 *
 * @property holder instance that hosts configuration information and logic
 */
class ConfigCollectLambda(
    private val holder: SdkInitializer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the configuration flow stays open; every emitted value goes to
        // the r_2 collector.
        this.holder.sdkConfiguration.observe().collect(r_2(5, this.holder))
    }
}
