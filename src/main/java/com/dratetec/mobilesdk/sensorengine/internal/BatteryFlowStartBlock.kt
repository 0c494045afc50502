/*
 * Supplies the opening item of a collector flow: a start marker tagged with the BatteryCollector
 * class and the time it began.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.BatteryCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Emits the start marker of the significant-motion collector, stamped with its clock. */
internal class BatteryFlowStartBlock(
    private val collector: BatteryCollector,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any?>) {
        // The time is read from the collector's time provider when this runs, not when the block
        // is built.
        flow.emit(HardwareSensorCollectorStartData(BatteryCollector::class, collector.timeProvider.currentMillis))
    }
}
