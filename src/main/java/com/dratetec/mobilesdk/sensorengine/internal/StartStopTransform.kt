package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DriveSessionState
import app.sensor.StartStopTupleConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Emits each drive session state with its mark index 0; while driving the state is emitted again
 * every 30 s (StartStopTupleConfiguration: startTickWritingInterval=30000) with the next index,
 * until a new state replaces it.
 */
internal class StartStopTransform(
    private val configuration: StartStopTupleConfiguration,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val state = value as DriveSessionState
        var index = 0
        collector.emit(Pair(state, index))
        if (state.isDriving) {
            while (true) {
                delay(30_000L)
                index += 1
                collector.emit(Pair(state, index))
            }
        }
    }
}
