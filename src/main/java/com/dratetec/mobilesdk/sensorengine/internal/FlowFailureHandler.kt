package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LogBroadcaster
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion action of a traced flow: logs the failure that ended it under the stream's [label]
 * (TracedActivityRecognition). A normal end or a cancellation is not logged.
 */
class FlowFailureHandler(
    private val label: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable?) {
        if (throwable != null && throwable !is CancellationException) {
            LogBroadcaster.logError(FlowFailureHandler::class.java.simpleName, "$label failed", emptyMap(), throwable)
        }
    }
}
