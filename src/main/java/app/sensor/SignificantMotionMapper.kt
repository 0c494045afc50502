/*
 * Builds a SignificantMotionData record for each timed event and emits it. The record joins the
 * event timestamp with the system time, battery level and filter-engine time read from the battery
 * collector.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData
import kotlinx.coroutines.flow.FlowCollector

internal class SignificantMotionMapper(
    private val downstream: FlowCollector<SignificantMotionData?>,
    private val motionSource: BatteryCollector
) : FlowCollector<TimedValue> {

    override suspend fun emit(value: TimedValue) {
        // Any exception while reading these sources is reported through
        // BatteryCollector.reportError and becomes null.
        val data = runCatching {
            SignificantMotionData(
                timestamp = value.timestamp,
                systemTimestamp = motionSource.timeProvider.currentMillis,
                batteryLevel = motionSource.batteryInfo.batteryLevel,
                trackingState = "UNKNOWN",
                filterEngineTimestamp = motionSource.filterEngineTimeProvider.currentTime(),
                id = 0
            )
        }.onFailure { throwable ->
            BatteryCollector.reportError(motionSource,throwable)
        }.getOrNull()
        // If building failed, nothing is emitted and the event is dropped.
        if (data != null) {
            downstream.emit(data)
        }
    }

}
