package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorStarter

/**
 * Resolves the starter's sensor-flow listener from its provider on the first use of the lazy value.
 */
internal class StarterFlowWrapperInitializer(private val starter: SensorStarter) : () -> Any? {
    override fun invoke(): Any? = starter.sensorFlowWrapperProvider.get()
}
