/*
 * Runs DelegatingSensorSource's runCollection on the source's dispatcher by forwarding the call to
 * its delegate engine.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DelegatingSensorSource
import kotlinx.coroutines.CoroutineScope

/** DelegatingSensorSource.runCollection on its dispatcher: runs the wrapped engine's collection. */
class RunCollectionLambda(
    private val owner: DelegatingSensorSource,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Finishes only when the delegate's runCollection returns or throws.
        owner.delegate.runCollection()
    }
}
