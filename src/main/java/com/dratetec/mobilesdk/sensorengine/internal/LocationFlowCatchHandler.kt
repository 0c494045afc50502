package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationTupleSource
import app.sensor.Telemetry
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the location tuple flow: logs the failure with the collector name and ends the
 * flow with its fail marker.
 */
internal class LocationFlowCatchHandler(
    arity: Int,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any?>, throwable: Throwable) {
        val collector = LocationTupleSource::class.java.simpleName
        Telemetry.INSTANCE.logError(collector, "Collector failure", hashMapOf("collector" to collector), throwable)
        flow.emit(CollectorFailData(LocationTupleSource::class))
    }
}
