package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowForwarder

import kotlinx.coroutines.channels.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [sourceFlow] with a [FlowForwarder] built from the receiving collector and [channel].
 *
 * @property sourceFlow source flow
 * @property channel channel handed to the [FlowForwarder]
 */
class FlowForwardLambda(
    val sourceFlow: Flow<Any?>,
    val channel: e_2<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(flowValue: FlowCollector<Any?>) {
        // Suspends until sourceFlow completes; a new FlowForwarder wrapping the receiving
        // collector is built on each invoke.
        this.sourceFlow.collect(FlowForwarder(flowValue, this.channel))
    }
}
