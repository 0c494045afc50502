package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Body of the geofence collector's flow when no location is held to plant around: emits nothing. */
internal class NoLocationFlowLambda(arity: Int, continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = Unit
}
