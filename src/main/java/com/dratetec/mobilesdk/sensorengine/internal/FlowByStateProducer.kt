package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the playback activity source's transition flow: recordings hold no activity
 * transitions, so it emits nothing and completes.
 */
internal class FlowByStateProducer(arity: Int, continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = Unit
}
