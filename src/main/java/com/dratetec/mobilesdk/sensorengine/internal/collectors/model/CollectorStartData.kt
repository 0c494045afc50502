package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Emitted when a collector starts, with the collector's own clock at that moment (wall-clock
 * milliseconds); the timestamp adjuster reads the start in nanoseconds, its samples' unit.
 */
abstract class CollectorStartData : BaseData(), CollectorData {
    abstract val collector: KClass<*>
    abstract val collectorStartTime: Long

    fun getStartTime(): Long = TimeUnit.MILLISECONDS.toNanos(collectorStartTime)

    fun getCollectorType(): KClass<*> = collector
}
