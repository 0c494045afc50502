package com.dratetec.mobilesdk.sensorengine.internal

import android.content.IntentFilter
import app.sensor.BroadcastReceiverFlowSource
import app.sensor.DefaultBroadcastReceiver
import app.sensor.NamedConfig
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * Body of the broadcast flow: registers one receiver for all the given actions, sends every
 * intent it receives into the flow, and unregisters it when the flow's collector goes away.
 */
internal class BroadcastProducer(
    private val source: BroadcastReceiverFlowSource,
    private val broadcasts: Array<out NamedConfig>,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val receiver = DefaultBroadcastReceiver(scope)
        val filter = IntentFilter()
        for (broadcast in broadcasts) {
            filter.addAction(broadcast.name)
        }
        source.context.registerReceiver(receiver, filter)
        scope.awaitClose { source.context.unregisterReceiver(receiver) }
    }
}
