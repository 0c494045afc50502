/*
 * Emits one start record into the flow collector the caller passes in, tagged with the collector's
 * class and a time.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.BaseSensorConverter
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import kotlinx.coroutines.flow.FlowCollector

internal class HardwareSensorCollectorFlow(private val collector: BaseSensorConverter) {

    suspend fun run(flow: FlowCollector<Any?>) =
        flow.emit(
            HardwareSensorCollectorStartData(
                collector::class,
                collector.getDispatcher().currentMillis,
            )
        )
}
