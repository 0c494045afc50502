package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingFlowWrapper
import kotlin.coroutines.Continuation

/** Records each phone state that passes, by its index, as it passes. */
class RecordObservedSinceStep(
    private val owner: RecordingFlowWrapper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        owner.recorderSink.accept(owner.converter.getRecordedData(value as Int))
    }
}
