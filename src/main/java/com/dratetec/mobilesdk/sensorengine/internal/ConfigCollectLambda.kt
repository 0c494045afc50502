package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SdkInitializer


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
        // Suspends for as long as the configuration flow stays open; every emitted value sets the
        // statsd toggle from its debug_statsd_enabled key ("true" turns it on).
        this.holder.sdkConfiguration.configurationFlow().collect { holder.debugStatsdInterface.isEnabled = it["debug_statsd_enabled"].toBoolean() }
    }
}
