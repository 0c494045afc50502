/*
 * Builds the sensor collector collection. Each call resolves nine lazy providers in a fixed order,
 * first to ninth, and passes the resulting array to CollectionUtils.of. The return type is Any, so
 * callers have to cast the result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import inject.LazyProvider
import app.sensor.SensorCollector2
import util.CollectionUtils

internal class SensorCollectorListFactory(
    private val firstSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val secondSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val thirdSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val fourthSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val fifthSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val sixthSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val seventhSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val eighthSensorProvider: LazyProvider<SensorCollector2<*>>,
    private val ninthSensorProvider: LazyProvider<SensorCollector2<*>>,
) : () -> Any {
    override fun invoke(): Any {
        // The providers are resolved again on every invoke. Whether repeated calls share instances
        // depends on each LazyProvider. The array order follows the constructor parameters.
        return CollectionUtils.of(
            arrayOf(
                firstSensorProvider.get(),
                secondSensorProvider.get(),
                thirdSensorProvider.get(),
                fourthSensorProvider.get(),
                fifthSensorProvider.get(),
                sixthSensorProvider.get(),
                seventhSensorProvider.get(),
                eighthSensorProvider.get(),
                ninthSensorProvider.get(),
            ),
        )
    }
}
