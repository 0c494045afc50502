package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import recorder.RecorderCommand

/** Body of DispatchingDelegate.submit: hands the command to the delegate on the chosen dispatcher. */
class SubmitBlock(
    private val owner: DispatchingDelegate,
    private val command: RecorderCommand,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.submit(command)
    }
}
