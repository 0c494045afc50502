/*
 * Turns each batch of activity tuples into one ActivityRecognitionData record and emits it
 * downstream. Each tuple gives a confidence and a numeric activity code, the batch timestamp
 * becomes seconds, and the battery level is read from the config on every batch.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

/**
 * Maps each batch of activity predictions into an [ActivityRecognitionData] and emits it downstream.
 */
class ActivityPredictionCollector(private val downstream: FlowCollector<ActivityRecognitionData?>,
                                  private val config: ActivityRecognitionSource) : FlowCollector<TupleBatch> {
    override suspend fun emit(value: TupleBatch) {
        val batch = value
        val predictions = batch.items.map { item ->
            ActivityRecognitionData.Predictions(
                confidence = item.firstValue,
                // Numeric activity type codes mapped to their names
                activityType = when (item.secondValue) {
                    // Codes 4 and 6, and any code not listed, map to "UNKNOWN".
                    0 -> "AUTOMOTIVE"
                    1 -> "BIKING"
                    2 -> "ON_FOOT"
                    3 -> "STATIONARY"
                    5 -> "TILTING"
                    7 -> "WALKING"
                    8 -> "RUNNING"
                    else -> "UNKNOWN"
                }
            )
        }

        // The batch timestamp is in milliseconds, the data expects seconds
        val endSeconds = TimeUnit.MILLISECONDS.toSeconds(batch.timestamp)
        // Read once per batch, so every prediction in the record shares this level.
        val batteryLevel = config.batteryInfo.getBatteryLevel()

        // The time is truncated, so a timestamp of 1999 ms becomes 1 second.
        val finalData = ActivityRecognitionData(
            trackingConfigVersion = "5.8.2",
            predictions = predictions,
            time = endSeconds,
            trackingState = "UNKNOWN",
            batteryLevel = batteryLevel,
            id = 0L
        )

        // Never emits null here, although the downstream type accepts it.
        downstream.emit(finalData)
    }
}
