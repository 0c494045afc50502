package app.sensor

import app.timing.lastWindowTimestampMillis
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData
import kotlinx.coroutines.flow.FlowCollector

internal class SignificantMotionMapper(
    private val downstream: FlowCollector<SignificantMotionData?>,
    private val motionSource: BatteryCollector
) : FlowCollector<TriggerEvent> {

    override suspend fun emit(value: TriggerEvent) {
        // If building the data throws, the error goes to reportError and nothing is emitted for
        // this event. The touch timestamp is always 0.
        val data = runCatching {
            SignificantMotionData(
                mobileSdkElapsedRealtimeMillis = value.value,
                filterEngineElapsedRealtimeMillis = motionSource.timeProvider.currentMillis,
                wristWornState = motionSource.batteryInfo.wristState(),
                motionDirection = "UNKNOWN",
                lastFilterEngineWindowTimestampMillis = lastWindowTimestampMillis(motionSource.filterEngineTimeProvider),
                lastFilterEngineTouchTimestampMillis = 0
            )
        }.onFailure { throwable ->
            BatteryCollector.reportError(motionSource,throwable)
        }.getOrNull()
        if (data != null) {
            downstream.emit(data)
        }
    }

}
