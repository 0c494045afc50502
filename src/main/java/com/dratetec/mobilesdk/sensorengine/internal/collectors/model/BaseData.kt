package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

/**
 * Base of every record that flows through the sensor engine pipeline.
 * [collectorOrigin] names the collector that produced the record; records name it either by
 * overriding the property or through [getModelClass].
 */
abstract class BaseData {
    open val collectorOrigin: KClass<*>?
        get() = getModelClass()

    open fun getModelClass(): KClass<*>? = null
}
