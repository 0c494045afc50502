package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the playback activity source's tuple-update flow: recordings hold no activity tuple
 * updates, so it emits nothing and completes.
 */
internal class FlowUntilProducer(arity: Int, continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = Unit
}
