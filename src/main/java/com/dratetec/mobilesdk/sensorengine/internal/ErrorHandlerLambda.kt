package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationStateSource
import app.sensor.Telemetry
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Catch handler of the location collector's flow: logs the failure with the collector name and
 * ends the flow with its fail marker.
 */
internal class ErrorHandlerLambda(
    arity: Int,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any?>, throwable: Throwable) {
        val collector = LocationStateSource::class.java.simpleName
        Telemetry.INSTANCE.logError(collector, "Collector failure", hashMapOf("collector" to collector), throwable)
        flow.emit(CollectorFailData(LocationStateSource::class))
    }
}
