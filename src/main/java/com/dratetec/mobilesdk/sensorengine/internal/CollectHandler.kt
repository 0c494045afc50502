package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorCollector2
import app.sensor.SensorSourceBase
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The default handler of a [SensorCollector2]: each item of the data flow goes through the
 * collector's collect with its current configuration. While the collector has no configuration,
 * items pass unchanged.
 */
class CollectHandler(private val owner: SensorCollector2<*>) : (Flow<BaseData>) -> Flow<BaseData> {
    override fun invoke(upstream: Flow<BaseData>): Flow<BaseData> = upstream.map { data ->
        @Suppress("UNCHECKED_CAST")
        val collector = owner as SensorCollector2<SensorSourceBase>
        val config = collector.readOnlyState.value
        if (config == null) data else collector.collect(config, data)
    }
}
