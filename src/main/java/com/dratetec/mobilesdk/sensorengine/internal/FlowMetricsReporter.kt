package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LogBroadcaster
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tracer's reporter, the retry rule of a traced flow: reports each failure with its attempt
 * number and never retries, so the failure goes on to the flow's failure handler.
 */
class FlowMetricsReporter : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable, attempt: Long): Boolean {
        LogBroadcaster.logWarning(FlowMetricsReporter::class.java.simpleName, "Traced flow failed", mapOf("attempt" to attempt.toString()), cause)
        return false
    }
}
