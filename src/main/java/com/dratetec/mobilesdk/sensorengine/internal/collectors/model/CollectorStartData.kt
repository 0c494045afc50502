package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

/** Emitted when a collector starts, with the collector's own clock at that moment. */
abstract class CollectorStartData : BaseData(), CollectorData {
    abstract val collector: KClass<*>
    abstract val collectorStartTime: Long

    fun getStartTime(): Long = collectorStartTime

    fun getCollectorType(): KClass<*> = collector
}
