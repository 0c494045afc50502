/*
 * Builds one impact event, then keeps emitting copies of it, each with the attempt index and a
 * newly fetched tick token, until the coroutine is cancelled during a delay.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.ImpactEvent
import app.sensor.ImpactEventSource

internal class ImpactRecordingLambda(
    private val source: ImpactEventSource,
    private val data: ImpactData,
    private val windowSeconds: Int,
    private val collector: FlowCollector<ImpactEvent>,
) {
    suspend fun run() {
        val impact = source.buildImpactEvent(data)
        // The window start is the impact's age plus the window length. For example, secondsAgo 12
        // with windowSeconds 30 gives 42.
        val windowStart = data.secondsAgo.toInt() + windowSeconds
        var attempt = 0
        val maxAttempts = Int.MAX_VALUE
        // Re-emits the impact with freshly fetched ticks every 10 seconds
        while (attempt < maxAttempts) {
            // Only attempt 0 passes true, which marks the first fetch apart from later refreshes.
            val token = source.impactTickHistory.fetchToken(attempt == 0, windowStart)
            val record = impact.copy(sequenceIndex = attempt, ticks = token)
            collector.emit(record)
            kotlinx.coroutines.delay(10_000L)
            attempt += 1
        }
    }
}
