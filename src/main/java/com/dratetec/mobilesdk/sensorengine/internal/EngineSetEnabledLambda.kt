/*
 * Keeps the enabled flag given at construction and, when run, passes it to the owner's delegate.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DelegatingSensorSource
import kotlinx.coroutines.CoroutineScope

/** DelegatingSensorSource.setEnabled on its dispatcher: switches the wrapped engine. */
class EngineSetEnabledLambda(
    private val owner: DelegatingSensorSource,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delegate is read from the owner each time this runs, not captured when the block is
        // built.
        owner.delegate.setEnabled(enabled)
    }
}
