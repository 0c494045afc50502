package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Body of DispatchingDelegate.reset: resets the delegate on the chosen dispatcher. */
class ResetBlock(
    private val owner: DispatchingDelegate,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.reset()
    }
}
