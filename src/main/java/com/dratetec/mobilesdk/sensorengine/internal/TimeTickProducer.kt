package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TimeFlowProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of [TimeFlowProvider.observeSince]: emits the provider's wall-clock time once every
 * [periodMillis], each tick aligned to a whole multiple of the period.
 */
class TimeTickProducer(
    private val owner: TimeFlowProvider,
    private val periodMillis: Long,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        while (true) {
            val now = owner.timeProvider.currentMillis
            val next = (now / periodMillis + 1) * periodMillis
            delay(next - now)
            collector.emit(next)
        }
    }
}
