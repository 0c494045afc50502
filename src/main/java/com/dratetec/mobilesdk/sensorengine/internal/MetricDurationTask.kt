/*
 * Fans one timed metric value out to the reporter's recorders, each called with the same name and
 * duration.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.EventSink2
import app.sensor.MetricsReporter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Adds one timed value of the metric to every registered recorder. */
class MetricDurationTask(
    private val owner: MetricsReporter,
    private val metricName: String,
    private val duration: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loops over a toList snapshot, so changes to the recorder list during the loop do not
        // affect this pass.
        for (recorder in owner.recorders.toList()) {
            (recorder as EventSink2).logTimed(metricName, duration)
        }
    }
}
