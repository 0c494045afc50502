package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import events.ImpactRecord
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.ImpactEventSource

internal class ImpactRecordingLambda(
    private val source: ImpactEventSource,
    private val data: ImpactData,
    private val windowSeconds: Int,
    private val collector: FlowCollector<ImpactRecord>,
) {
    suspend fun run() {
        val impact = source.buildEvent(data)
        // For example, secondsAgo 5 and windowSeconds 30 give a window start of 35.
        val windowStart = data.secondsAgo.toInt() + windowSeconds
        var attempt = 0
        val maxAttempts = Int.MAX_VALUE
        // Re-emits the impact with freshly fetched ticks every 10 seconds
        while (attempt < maxAttempts) {
            // Only the first fetch passes true, and every fetch uses the same windowStart.
            val token = source.tokenFetcher.fetchToken(attempt == 0, windowStart)
            val record =
                ImpactRecord(
                    sequenceIndex = attempt,
                    timestampMillis = impact.timestampMillis,
                    ratio = impact.ratio,
                    durationMillis = impact.durationMillis,
                    startMillis = impact.startMillis,
                    endMillis = impact.endMillis,
                    peakMillis = impact.peakMillis,
                    ticks = token,
                    phoneImpactAlgorithmVersion = impact.phoneImpactAlgorithmVersion,
                    sensorFlowConfig = impact.sensorFlowConfig,
                    impactSource = impact.impactSource,
                )
            // Each record repeats the impact's fields; only sequenceIndex and ticks change between
            // emissions.
            collector.emit(record)
            kotlinx.coroutines.delay(10_000L)
            attempt += 1
        }
    }
}
