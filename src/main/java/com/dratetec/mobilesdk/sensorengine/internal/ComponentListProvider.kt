/*
 * Builds a list of seven sensor collectors on each call by resolving every lazy provider and
 * handing the array to IntHashUtil.toList.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorCollector2
import inject.LazyProvider
import common.IntHashUtil

internal class ComponentListProvider(
    val component1: LazyProvider<SensorCollector2<*>>,
    val component2: LazyProvider<SensorCollector2<*>>,
    val component3: LazyProvider<SensorCollector2<*>>,
    val component4: LazyProvider<SensorCollector2<*>>,
    val component5: LazyProvider<SensorCollector2<*>>,
    val component6: LazyProvider<SensorCollector2<*>>,
    val component7: LazyProvider<SensorCollector2<*>>
) : () -> List<SensorCollector2<*>?> {
    /**
     * Each get() runs inside invoke, not at construction, so building this object resolves no
     * collector and every call asks each provider again. Position n in the array holds componentN,
     * so keep this order if callers rely on positions.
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
                component7.get()
            )
        )
}
