/*
 * Records the collector class and start time, plus an elapsedRealtimeNanos value, as
 * CollectorStartData.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

data class LocationCollectorStartData(
    override val collector: KClass<*>,
    override val collectorStartTime: Long,
    val elapsedRealtimeNanos: Long,
) : CollectorStartData()
