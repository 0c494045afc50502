package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LogBroadcaster
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion action of a flow: logs the failure that ended it under [className] with [message].
 * The failure still reaches the collector; a normal end or a cancellation is not logged.
 */
internal class ErrorLoggingLambda(
    private val className: String,
    private val message: String,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable?) {
        if (throwable != null && throwable !is CancellationException) {
            LogBroadcaster.logError(className, message, emptyMap(), throwable)
        }
    }
}
