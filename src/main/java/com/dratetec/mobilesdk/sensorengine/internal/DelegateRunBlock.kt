package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Body of DispatchingDelegate2.execute: runs the delegate's job on the chosen dispatcher. */
class DelegateRunBlock(
    private val owner: DispatchingDelegate2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.execute()
    }
}
