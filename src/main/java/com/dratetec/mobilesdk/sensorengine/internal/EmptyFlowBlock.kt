package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Body of SensorStreamProvider's standby flow when the engine neither records nor plays back:
 * the engine is never in standby. It emits once, since ModeManager combines this flow with its
 * other inputs and combine waits for a first value from each.
 */
class EmptyFlowBlock(arity: Int, continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(false)
    }
}
