package com.talvario.sdk.internal.onecmt

import app.sensor.InternalEngineConfiguration

/**
 * Builds the engine configuration from the SDK's configuration.
 */
interface SensorEngineConfigFactory {
    fun create(): InternalEngineConfiguration
}
