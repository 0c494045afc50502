/*
 * Holds the class of a collector that failed, exposed through getCollectorType.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

data class CollectorFailData(
    val collector: KClass<*>,
) : BaseData(), CollectorData {
    fun getCollectorType(): KClass<*> = collector
}
