package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchedCoroutineRunner
import kotlinx.coroutines.CoroutineScope
import sink.BufferEvent

/**
 * The body of DispatchedCoroutineRunner.save: hands the event to the wrapped store, on the
 * dispatcher the runner chose.
 */
class DispatchedSaveBlock(
    private val runner: DispatchedCoroutineRunner,
    private val event: BufferEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runner.delegate.save(event)
    }
}
