/*
 * Reports a failed collector emission by logging the error under the collector's runtime class
 * name, then emitting a failure record to that same collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.LocationTupleSource
import app.sensor.LogBroadcaster

internal class CollectorFailureHandler {
    suspend fun run(
        collector: FlowCollector<CollectorFailData>,
        failure: Throwable?,
    ) {
        val simpleName = collector.javaClass.simpleName
        val map = hashMapOf("collector" to simpleName)
        LogBroadcaster.logError(collector.javaClass.simpleName, "Collector emission failure", map, failure)
        // The failure record always names LocationTupleSource, whichever collector failed.
        val data = CollectorFailData(LocationTupleSource::class)
        collector.emit(data)
    }
}
