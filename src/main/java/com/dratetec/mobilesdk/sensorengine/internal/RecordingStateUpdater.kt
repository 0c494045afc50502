package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingStateHolder
import app.sensor.SensorEventBase
import kotlinx.coroutines.flow.FlowCollector

/** SensorStateCollector's sink: makes each session state the holder's current one (getEvents). */
internal class RecordingStateUpdater(private val owner: RecordingStateHolder) : FlowCollector<SensorEventBase> {
    override suspend fun emit(value: SensorEventBase) {
        owner.mutableState.value = value
    }
}
