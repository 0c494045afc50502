package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import sensor.SensorStateSink
import app.sensor.SensorTickRecorder

internal class SensorFlowCollector(
    private val scope: CoroutineScope,
    private val flowSource: SensorTickRecorder,
) : FlowCollector<Any?> {
    /**
     * Collects the recording state flow into one SensorStateSink built from this scope and source.
     */
    suspend fun run() {
        val flow = flowSource.recordingStateManager.stateFlow()
        flow.collect(SensorStateSink(scope, flowSource))
    }

    /** Whether the recorder keeps recent sensor events (for an open collect-only period). */
    private var keeping = false

    /**
     * The recent sensor events that an open collect-only period holds: once there are some, the
     * recorder records a tick, which keeps them on the device; once the period has ended, the tick
     * upload starts again.
     */
    override suspend fun emit(value: Any?) {
        val keep = (value as List<*>).isNotEmpty()
        if (keep && !keeping) {
            flowSource.recordTick()
        } else if (!keep && keeping) {
            flowSource.tickUploadScheduler.start()
        }
        keeping = keep
    }
}
