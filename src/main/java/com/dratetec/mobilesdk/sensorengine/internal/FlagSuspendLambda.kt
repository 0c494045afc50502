/*
 * Suspend block that forwards the enabled flag to the owner's delegate through setEnabled when the
 * coroutine runs. The flag is fixed when the block is built.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate3

internal class FlagSuspendLambda(
    private val owner: DispatchingDelegate3,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        this.owner.delegate.setEnabled(this.enabled)
    }
}
