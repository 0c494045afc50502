/*
 * Produces a list of eleven sensor collectors on each call. It resolves component1 through
 * component11 in order and converts the array with IntHashUtil.toList.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorCollector2
import inject.LazyProvider
import common.IntHashUtil

internal class FullComponentsProvider(
    val component1: LazyProvider<SensorCollector2<*>>,
    val component2: LazyProvider<SensorCollector2<*>>,
    val component3: LazyProvider<SensorCollector2<*>>,
    val component4: LazyProvider<SensorCollector2<*>>,
    val component5: LazyProvider<SensorCollector2<*>>,
    val component6: LazyProvider<SensorCollector2<*>>,
    val component7: LazyProvider<SensorCollector2<*>>,
    val component8: LazyProvider<SensorCollector2<*>>,
    val component9: LazyProvider<SensorCollector2<*>>,
    val component10: LazyProvider<SensorCollector2<*>>,
    val component11: LazyProvider<SensorCollector2<*>>
) : () -> List<SensorCollector2<*>?> {
    /**
     * Every provider is asked again on each invoke, so nothing is resolved while this object is
     * built. List position n holds componentN, so code that reads by position depends on this
     * order. The array is typed non-null, but the returned list's element type is nullable.
     */
    override fun invoke(): List<SensorCollector2<*>?> =
        IntHashUtil.toList(
            arrayOf<SensorCollector2<*>>(
                component1.get(),
                component2.get(),
                component3.get(),
                component4.get(),
                component5.get(),
                component6.get(),
                component7.get(),
                component8.get(),
                component9.get(),
                component10.get(),
                component11.get()
            )
        )
}
