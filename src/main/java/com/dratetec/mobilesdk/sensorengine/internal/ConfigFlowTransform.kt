package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowSource
import app.sensor.TupleConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

/**
 * For each configuration the collector is given, collects the collector's flow for it (its
 * default flow while the configuration is null); a newer configuration cancels the older flow.
 */
internal class ConfigFlowTransform(
    private val source: FlowSource,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, TupleConfiguration?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, configuration: TupleConfiguration?) {
        val flow = if (configuration == null) source.defaultFlow else source.createFlow(configuration)
        @Suppress("UNCHECKED_CAST")
        collector.emitAll(flow as Flow<Any?>)
    }
}
