package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.BatteryCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStopData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Ends the significant-motion collector's flow with its stop marker, or, after a failure (no
 * sensor, trigger refused), reports the failure and emits its fail marker.
 */
internal class BatteryFlowFinishBlock(
    private val collector: BatteryCollector,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any?>, throwable: Throwable?) {
        if (throwable == null) {
            flow.emit(CollectorStopData(BatteryCollector::class))
            return
        }
        BatteryCollector.reportError(collector, throwable)
        flow.emit(CollectorFailData(BatteryCollector::class))
    }
}
