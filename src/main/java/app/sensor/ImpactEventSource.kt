/*
 * Turns a detected impact into ImpactEvent records. buildImpactEvent combines one impact's
 * measurements, the clock and a config JSON string into an event. getImpactFlow wraps a recording
 * routine from another package in a cold flow. The routine receives this source, the impact and
 * the collector. A buffer lets that routine keep emitting when the consumer lags.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import sensorengine.SensorEngineSdkConfiguration
import java.util.concurrent.TimeUnit

class ImpactEventSource(
    val impactTickHistory: ImpactTickHistory,
    private val timeProvider: ClockSource,
    private val sdkConfiguration: SensorEngineSdkConfiguration
) : ImpactFlowSource {

    /**
     * Worked example: with currentMillis 10_500 and secondsAgo 3, the milliseconds are first
     * truncated to 10 seconds, so the impact time is 7.
     */
    suspend fun buildImpactEvent(impactData: ImpactData): ImpactEvent {
        // Impact time in epoch seconds, derived from how long ago the impact happened
        val impactTimeSeconds =
            TimeUnit.MILLISECONDS.toSeconds(timeProvider.currentMillis) - impactData.secondsAgo
        // Only the first configuration value is read, and the cast throws if that value is not a
        // Map. A missing or non-string sensorflow_config_json entry falls back to "{}".
        val config = sdkConfiguration.configurationFlow().first() as Map<*, *>
        val sensorflowConfigJson = config["sensorflow_config_json"] as? String ?: "{}"
        // currentMillis is read a second time here for the event's own timestamp, so it can differ
        // slightly from the reading used for the impact time.
        return ImpactEvent(
            0,
            impactData.guid,
            impactData.planarMagnitude,
            impactData.durationMillis,
            impactTimeSeconds,
            impactData.phoneTimestamp,
            timeProvider.currentMillis,
            "",
            impactData.phoneImpactAlgorithmVersion,
            sensorflowConfigJson,
            "phone"
        )
    }

    override fun getImpactFlow(
        impactData: ImpactData,
        planarMagnitudeScaleFactor: Int,
        durationScaleFactor: Int
    ): Flow<ImpactEvent> = flow {
        // The routine runs only when the flow is collected, and again on each new collection. When
        // the buffer is full, the oldest queued events are dropped instead of suspending the
        // routine.
        emitImpacts(planarMagnitudeScaleFactor, this@ImpactEventSource, impactData, durationScaleFactor)
    }.buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

/**
 * Emits [impactData] as events every 10 seconds, each with the ticks recorded since
 * [windowSeconds] seconds before the impact.
 */
private suspend fun kotlinx.coroutines.flow.FlowCollector<ImpactEvent>.emitImpacts(
    @Suppress("UNUSED_PARAMETER") planarMagnitudeScaleFactor: Int,
    source: ImpactEventSource,
    impactData: ImpactData,
    windowSeconds: Int,
) = com.dratetec.mobilesdk.sensorengine.internal.ImpactRecordingLambda(source, impactData, windowSeconds, this).run()
