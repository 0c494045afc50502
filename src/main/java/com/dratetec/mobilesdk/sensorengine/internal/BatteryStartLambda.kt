package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import app.sensor.BatteryReceiverHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Start of the battery flow: emits the current sticky ACTION_BATTERY_CHANGED intent, so that a
 * battery tuple exists before the first power broadcast arrives. Nothing is emitted without one.
 */
internal class BatteryStartLambda(
    private val holder: BatteryReceiverHolder,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val intent = holder.stickyIntentFetcher.fetchStickyIntent(Intent.ACTION_BATTERY_CHANGED)
        if (intent != null) {
            collector.emit(intent)
        }
    }
}
