package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GpsStateFlowSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of [GpsStateFlowSource]'s flow: emits the current [GpsState] at once and then every
 * [GpsStateFlowSource.TIMEOUT_MILLIS], until the collector stops.
 */
class GpsStateBlock(
    private val owner: GpsStateFlowSource,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        while (true) {
            collector.emit(owner.gpsStateSource.gpsState)
            delay(GpsStateFlowSource.TIMEOUT_MILLIS)
        }
    }
}
