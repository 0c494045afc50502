package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import sensor.SensorStateSink
import app.sensor.SensorTickRecorder

internal class SensorFlowCollector(
    private val scope: CoroutineScope,
    private val flowSource: SensorTickRecorder,
) {
    /**
     * Collects the recording state flow into one SensorStateSink built from this scope and source.
     */
    suspend fun run() {
        val flow = flowSource.recordingStateManager.getStateFlow()
        flow.collect(SensorStateSink(scope, flowSource))
    }
}
