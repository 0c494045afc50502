package com.talvario.sdk.internal.onecmt

import app.sensor.InternalEngineConfiguration
import sensorengine.SensorEngine

/**
 * Creates the sensor engine for a configuration.
 */
interface SensorEngineFactory {
    fun createSensorEngine(configuration: InternalEngineConfiguration): SensorEngine
}
