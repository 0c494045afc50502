package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Body of a collector's default flow, used while no configuration names the collector: emits nothing. */
internal class DefaultFlowBlock(arity: Int, continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
    }
}
