/*
 * A per-item side effect: each value is cast to BatteryState, converted by the owner's converter
 * and handed to the owner's recorder sink.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.BatteryState
import app.sensor.ConvertingFlowSource2
import kotlin.coroutines.Continuation

/** Records each display state that passes, as it passes. */
class ConvertedRecordStep(
    private val owner: ConvertingFlowSource2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A value that isn't a BatteryState throws ClassCastException here.
        owner.recorderSink.accept(owner.converter.toRecordedData(value as BatteryState))
    }
}
