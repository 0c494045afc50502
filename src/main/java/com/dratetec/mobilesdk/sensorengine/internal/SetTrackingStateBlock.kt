package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate
import com.dratetec.mobilesdk.sensorengineinterface.internal.TrackingState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Body of DispatchingDelegate.setTrackingState: hands the state to the delegate on the chosen dispatcher. */
class SetTrackingStateBlock(
    private val owner: DispatchingDelegate,
    private val trackingState: TrackingState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.setTrackingState(trackingState)
    }
}
