/*
 * Records which hardware collector class started and its start time, as CollectorStartData.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

data class HardwareSensorCollectorStartData(
    override val collector: KClass<*>,
    override val collectorStartTime: Long,
) : CollectorStartData()
