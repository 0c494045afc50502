/*
 * Sends one count of the named metric to each recorder the reporter holds.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.EventSink2
import app.sensor.MetricsReporter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Counts one occurrence of the metric in every registered recorder. */
class MetricNameTask(
    private val owner: MetricsReporter,
    private val metricName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Iterates a toList snapshot, so list changes during the loop are not seen; with no
        // recorders nothing is logged.
        for (recorder in owner.recorders.toList()) {
            (recorder as EventSink2).log(metricName)
        }
    }
}
