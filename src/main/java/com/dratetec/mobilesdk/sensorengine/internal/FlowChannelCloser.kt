/*
 * Suspend function that ignores the collector it is handed and closes the captured producer
 * scope's channel, so nothing more can be sent through it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class FlowChannelCloser(private val channel: ProducerScope<*>) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(args: FlowCollector<Any?>) {
        channel.close()
    }
}
