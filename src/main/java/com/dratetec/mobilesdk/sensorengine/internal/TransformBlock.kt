package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * A flow body: collects [upstream] and, each time its value changes, emits [transform] of the
 * previous value (null for the first) and the new one.
 */
internal class TransformBlock(
    private val upstream: Flow<Any?>,
    private val transform: (Any?, Any?) -> Any?,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        var previous: Any? = null
        var first = true
        upstream.collect { current ->
            if (first || current != previous) {
                collector.emit(transform(previous, current))
            }
            first = false
            previous = current
        }
    }
}
