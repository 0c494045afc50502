package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationTupleSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Body of the location tuple source's default flow: the collector's plain default flow. */
internal class TupleFlowProducer(
    private val owner: LocationTupleSource,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        collector.emitAll(LocationTupleSource.callSuperCreateTupleFlow(owner) as Flow<Any?>)
    }
}
