package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataSource

/**
 * Resolves the sensor flow of [source] from its provider on the first use of the lazy value.
 */
class SensorFlowInitializer(private val source: SensorDataSource) : () -> Any? {
    override fun invoke(): Any? = source.sensorFlowWrapperProvider.get()
}
