/*
 * Builds a fresh collection of five sensor collectors on each invoke by asking every lazy provider
 * for its instance.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import inject.LazyProvider
import app.sensor.SensorCollector2
import util.IntHashUtil

internal class SensorCollectorsProvider(
    private val accelerometerProvider: LazyProvider<SensorCollector2<*>>,
    private val gyroscopeProvider: LazyProvider<SensorCollector2<*>>,
    private val magnetometerProvider: LazyProvider<SensorCollector2<*>>,
    private val barometerProvider: LazyProvider<SensorCollector2<*>>,
    private val locationProvider: LazyProvider<SensorCollector2<*>>,
) : () -> Any? {

    /**
     * The array order is fixed as accelerometer, gyroscope, magnetometer, barometer, location; all
     * five get calls run before IntHashUtil.asCollection receives the array, and its result is
     * returned unchanged as Any?.
     */
    override fun invoke() = IntHashUtil.asCollection(
        arrayOf(
            accelerometerProvider.get(),
            gyroscopeProvider.get(),
            magnetometerProvider.get(),
            barometerProvider.get(),
            locationProvider.get(),
        )
    )
}
