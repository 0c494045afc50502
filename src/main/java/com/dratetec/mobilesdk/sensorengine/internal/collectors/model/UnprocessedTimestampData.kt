package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

/** A record whose timestamp is still the collector's raw clock and gets aligned in the pipeline. */
interface UnprocessedTimestampData {
    var timestamp: Long

    val collector: KClass<*>?
        get() = (this as BaseData).collectorOrigin
}
