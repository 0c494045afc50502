package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingSensorSource
import app.sensor.TupleBatch
import kotlin.coroutines.Continuation

/** Records each activity recognition result that passes, as it passes. */
internal class RecordingFlowBlock(
    private val owner: RecordingSensorSource,
    continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        owner.recorderSink.accept(owner.converter.toRecordedData(value as TupleBatch))
    }
}
