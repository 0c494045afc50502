package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Body of DispatchingDelegate.setOverride: hands the flag to the delegate on the chosen dispatcher. */
class SetOverrideBlock(
    private val owner: DispatchingDelegate,
    private val override: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.setOverride(override)
    }
}
