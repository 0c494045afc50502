/*
 * Reads the writer's pending-data channel as a flow and wraps it in TimedFlowProducer with a 1000
 * ms duration and 800. The resulting channel flow is collected by a CollectorAdapter built with 0
 * and the writer.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.sensor.CollectorAdapter
import app.sensor.DataStoreConfig
import app.sensor.DataStoreWriter
import util.HashUtil

internal class SampleCollector(
    private val sampler: DataStoreWriter,
    private val sampleConfig: DataStoreConfig,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(args1: CoroutineScope) {
        val flow =
            channelFlow(
                TimedFlowProducer(
                    sampler.pendingData.receiveAsFlow(),
                    1000L.toDuration(DurationUnit.MILLISECONDS),
                    800,
                ),
            )
        flow.collect(CollectorAdapter(0, sampler))
    }
}
